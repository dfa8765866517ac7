/*
 * Gathers Badges and SubjectStrengthTest lists under a single title string.
 */
package com.obvelia.medical.obvelia.model

data class TestSubjGraph (
    var badges: ArrayList<Badges>,
    var subjectStrength: ArrayList<SubjectStrengthTest>,
    var title: String
)
