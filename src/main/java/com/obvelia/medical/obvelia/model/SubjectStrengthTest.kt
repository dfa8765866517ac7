/*
 * Holds one subject entry with an integer coordinate and string badge ID, name, accuracy and id.
 */
package com.obvelia.medical.obvelia.model

data class SubjectStrengthTest (
    var coordinate: Int,
    var badgeID: String,
    var name: String,
    var accuracy: String,
    var id: String
)
