/*
 * Groups a float coordinate, name, paper id, test-date string and a list of Details pairs.
 */
package com.obvelia.medical.obvelia.model

data class PerformanceTest (
    var coordinate: Float,
    var name: String,
    var uniquePaperID: String,
    var details: ArrayList<Details>,
    var testDate: String
)
