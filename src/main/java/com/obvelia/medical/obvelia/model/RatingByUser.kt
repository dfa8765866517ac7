/*
 * Holds a user's rating, rating type IDs and comment, all as mutable strings.
 */
package com.obvelia.medical.obvelia.model

data class RatingByUser (
    var rating: String,
    var ratingTypeIDs: String,
    var comment: String
)
