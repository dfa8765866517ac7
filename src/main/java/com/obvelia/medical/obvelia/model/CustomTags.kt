/*
 * Pairs an integer id with a name; both fields can be reassigned.
 */
package com.obvelia.medical.obvelia.model

data class CustomTags (
        var id: Int,
        var name: String
)
