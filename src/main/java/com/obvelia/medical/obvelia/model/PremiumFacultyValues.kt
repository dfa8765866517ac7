/*
 * Describes one item of a PremiumFaculty list, with its own titleID, subject name, image string,
 * orderShow and isActive integers.
 */
package com.obvelia.medical.obvelia.model

data class PremiumFacultyValues(
        var id: Int,
        var titleID : Int,
        var name: String,
        var subjectName : String,
        var facultyImage: String,
        var orderShow : Int,
        var isActive : Int
)
