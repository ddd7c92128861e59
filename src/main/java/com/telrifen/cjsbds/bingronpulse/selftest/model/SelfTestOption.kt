/*
 * One answer choice: its letter label, its text and the score it carries.
 */
package com.telrifen.cjsbds.bingronpulse.selftest.model

data class SelfTestOption(
    val label: String,
    val content: String,
    val score: Int
)
