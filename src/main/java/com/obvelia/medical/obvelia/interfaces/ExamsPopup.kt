/*
 * Single callback that receives an integer when an exam option is clicked.
 */
package com.obvelia.medical.obvelia.interfaces

interface ExamsPopup {
    fun onClickExamEnable(enable: Int)
}
