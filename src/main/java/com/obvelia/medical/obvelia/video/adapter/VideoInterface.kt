/*
 * Declares a one-method contract that implementers fulfil to fetch rating parameters.
 */
package com.obvelia.medical.obvelia.video.adapter

interface VideoInterface {

     /**
      * The contract leaves what isFeedback changes up to each implementer.
      */
     fun fetchRatingParams(isFeedback : Boolean)
}
