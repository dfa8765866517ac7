/*
 * Holds one label and value text pair; PerformanceTest keeps a list of these.
 */
package com.obvelia.medical.obvelia.model

data class Details (
        var label: String,
        var value: String
)
