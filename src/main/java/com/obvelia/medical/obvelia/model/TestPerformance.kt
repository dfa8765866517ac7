/*
 * Combines a TestSubjGraph and a TestGraph into one mutable value.
 */
package com.obvelia.medical.obvelia.model

data class TestPerformance (
    var testSubjGraph: TestSubjGraph,
    var testGraph: TestGraph
)
