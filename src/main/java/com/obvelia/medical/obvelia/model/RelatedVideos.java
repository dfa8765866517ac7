package com.obvelia.medical.obvelia.model;

/**
 * A related video of the video screen.
 */
public class RelatedVideos {
}
