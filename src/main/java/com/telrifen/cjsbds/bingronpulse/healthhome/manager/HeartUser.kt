/*
 * Carries a user's profile and membership data decoded from JSON; every field has a default, so
 * absent keys still decode.
 */
package com.telrifen.cjsbds.bingronpulse.healthhome.manager

import kotlinx.serialization.Serializable

@Serializable
data class HeartUser(
    val userId: Long = 0L,
    val sex: Int = 0,
    val age: Int = 0,
    val height: Double = 0.0,
    val weight: Double = 0.0,
    val birthday: Long = 0L,
    val membershipStatus: String = "NONE",
    val membershipType: Int = -1,
    val membershipExpiresAt: Long = 0L,
)
