package com.obvelia.medical.obvelia.util;

/**
 * Held by VideoViewModel, which calls no member of it.
 */
public class MediaDetectHelper {
}
