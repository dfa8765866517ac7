package com.obvelia.medical.obvelia.model

/**
 * The years of study offered for the user's course. The list index is the radio button id the
 * user checks, so the list must be in the order the buttons were added.
 */
data class GetYearAccToResponse(
        var data: List<Year>?
)
