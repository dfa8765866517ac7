/*
 * Holds integer id, orderShow and isActive with a name, plus a PremiumFacultyValues list that may
 * be null.
 */
package com.obvelia.medical.obvelia.model

data class PremiumFaculty(
        var id: Int,
        var name: String,
        var orderShow : Int,
        var isActive : Int,
        var premiumFacultyValues: ArrayList<PremiumFacultyValues>?
)
