/*
 * One question with its id, title and ordered answer choices.
 */
package com.telrifen.cjsbds.bingronpulse.selftest.model

data class SelfTestQuestion(
    val id: Int,
    val title: String,
    val options: ArrayList<SelfTestOption>
)
