/*
 * Callback through which GridViewAdapter reports the id of the course that was picked.
 */
package com.obvelia.medical.obvelia.interfaces

interface PostSignUp {
    fun clickOtherCountries(courseID: Int)
}
