/*
 * Represents a request outcome as either an error with a numeric code, an optional message and an
 * optional cause, or a success carrying a code and data.
 */
package com.telrifen.cjsbds.bingronpulse.measure.request

import androidx.annotation.Keep

/**
 * HTTP Result
 */
@Keep
sealed class HttpResult<out R> {
    /**
     * As HttpResult<Nothing>, one Error fits any HttpResult<R>; equality and hash use only code,
     * so errors with different messages or causes compare equal.
     */
    class Error(val code: Int) : HttpResult<Nothing>() {
        var message: String = ""
        var cause: Throwable? = null

        override fun toString(): String = "Error(code=$code)"
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (code != other.code) return false

            return true
        }

        override fun hashCode(): Int {
            return code.hashCode()
        }
    }

    class Success<T>(val code: Int, val data: T) : HttpResult<T>() {
        val message: String = ""
        /**
         * Equality compares code and data, and hashCode combines them as 31 * code + data hash (0
         * for null data) to stay consistent with it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false

            if (code != other.code) return false
            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            var result = code.hashCode()
            result = 31 * result + (data?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Success(code=$code, data=$data)"
    }
}
