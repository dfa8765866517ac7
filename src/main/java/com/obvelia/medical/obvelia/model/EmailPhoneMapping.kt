/*
 * Bundles a message string with a mutable ArrayList of User records.
 */
package com.obvelia.medical.obvelia.model

data class EmailPhoneMapping (
        var message: String,
        var data: ArrayList<User>
)
