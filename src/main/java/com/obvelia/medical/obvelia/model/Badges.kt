/*
 * Holds a badge's color, name and id, all as mutable strings.
 */
package com.obvelia.medical.obvelia.model

data class Badges (
        var color: String,
        var name: String,
        var id: String

)
