/*
 * Pairs an integer id and integer rating with a display name string.
 */
package com.obvelia.medical.obvelia.model

data class RatingValue (
    var id: Int,
    var name: String,
    var rating: Int
)
