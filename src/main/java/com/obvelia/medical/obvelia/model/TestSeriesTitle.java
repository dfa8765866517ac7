package com.obvelia.medical.obvelia.model;

/**
 * One test series title.
 */
public class TestSeriesTitle {
}
