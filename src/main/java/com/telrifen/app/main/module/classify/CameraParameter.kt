/*
 * Value type for a camera angle in degrees. Its equals, hashCode and toString all use both degree
 * and focalLength, and focalLength is 0f for every instance.
 */
package com.telrifen.app.main.module.classify

data class CameraParameter(
    val degree: Float
) {
    val focalLength = 0f

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraParameter) return false
        // compareTo is used instead of == so that two NaN values count as equal, which keeps
        // equals consistent with hashCode.
        if (focalLength.compareTo(other.focalLength) != 0) return false
        return degree.compareTo(other.degree) == 0
    }

    override fun hashCode(): Int = focalLength.hashCode() * 31 + degree.hashCode()

    override fun toString(): String = "Parameter(focalLength=$focalLength, degree=$degree)"
}
