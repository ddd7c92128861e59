/*
 * Holds one angle; toString, equals and hashCode also fold in a fixed 0.0 where a focal length
 * would go, so equality and hashing depend on degree alone.
 */
package com.telrifen.cjsbds.identify.main.module.classify

class Parameter(val degree: Float) {

    override fun toString(): String {
        return "Parameter(focalLength=0.0, degree=${degree})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Parameter) return false

        // 比较所有屬性
        return 0.0f.compareTo(0.0f) == 0 && degree.compareTo(other.degree) == 0
    }

    override fun hashCode(): Int {
        // 結合所有欄位計算 hashCode
        var result = 0.0f.hashCode()
        result = 31 * result + degree.hashCode()
        return result
    }
}
