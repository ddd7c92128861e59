/*
 * Contract for turning an HTTP status code and response text into an HttpResult.
 */
package com.telrifen.cjsbds.bingronpulse.measure.request

interface ResultStringParser<R> {
    fun parse(code: Int, response: String): HttpResult<R>
}
