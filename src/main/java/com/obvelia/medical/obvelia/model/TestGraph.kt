/*
 * Groups a list of PerformanceTest entries with a maximum graph range stored as text.
 */
package com.obvelia.medical.obvelia.model

data class TestGraph (
    var performance: ArrayList<PerformanceTest>,
    var maxGraphRange: String
)
