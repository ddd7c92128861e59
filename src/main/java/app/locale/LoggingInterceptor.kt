/*
 * Logs each request and its response through the given EncryptionLogger, tagging every line with
 * an HttpLoggingInterceptor.Level. No level is checked here, so every branch runs and any
 * filtering is left to the logger. The request line, headers and readable body are logged before
 * chain.proceed, and the status, elapsed time, headers and body after it. Bodies are read from
 * copies, so the network layer and the caller still get the full bytes, and isPlaintext decides
 * whether a body is printed or reported as binary.
 */
package app.locale

import okhttp3.Connection
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import okio.BufferedSource
import okio.GzipSource
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets.UTF_8
import java.util.concurrent.TimeUnit.NANOSECONDS

class LoggingInterceptor(val logger: NetClient.EncryptionLogger) : Interceptor {
    /**
     * Header names in this set are logged with the value "##"; the set is empty, so logHeader
     * prints every value as is.
     */
    private val headersToRedact = emptySet<String>()

    interface HttpLogger {}

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBody = request.body
        val connection: Connection? = chain.connection()
        val requestStartMessage =
            ("--> REQUEST: " + request.method + ' ' + request.url
                    + if (connection != null) " " + connection.protocol() else "")

        var newStartMessage = requestStartMessage
        if (requestBody != null) {
            newStartMessage += " (" + requestBody.contentLength() + "-byte body)"
        }
        logger.log(HttpLoggingInterceptor.Level.NONE, newStartMessage)

            val headers = request.headers
            if (requestBody != null) {
                // Log the body's content headers when the request does not set them itself.
                val contentType = requestBody.contentType()
                if (contentType != null && headers["Content-Type"] == null) {
                    logger.log(HttpLoggingInterceptor.Level.HEADERS, "--> REQUEST: Content-Type: ${contentType}")
                }
                if (requestBody.contentLength() != -1L && headers["Content-Length"] == null) {
                    logger.log(HttpLoggingInterceptor.Level.HEADERS, "--> REQUEST: Content-Length: ${requestBody.contentLength()}")
                }
            }

            var i = 0
            val count = headers.size
            while (i < count) {
                logHeader(headers, i)
                i++
            }

            // Branches are tried in order: no body, a Content-Encoding other than identity or
            // gzip, duplex, then one-shot. One-shot bodies are skipped because writing them out
            // here would use them up before they are sent.
            if (requestBody == null) {
                logger.log(HttpLoggingInterceptor.Level.BASIC, "--> REQUEST: END ${request.method}")
            }
            else if (request.headers["Content-Encoding"] != null && !request.headers["Content-Encoding"].equals("identity", ignoreCase = true) && !request.headers["Content-Encoding"].equals("gzip", ignoreCase = true)) {
                logger.log(HttpLoggingInterceptor.Level.BASIC, "--> REQUEST: END ${request.method} (encoded body omitted)")
            } else if (requestBody.isDuplex()) {
                logger.log(HttpLoggingInterceptor.Level.BASIC, "--> REQUEST: END ${request.method} (duplex request body omitted)")
            } else if (requestBody.isOneShot()) {
                logger.log(HttpLoggingInterceptor.Level.BASIC, "--> REQUEST: END ${request.method} (one-shot body omitted)")
            } else {
                val buffer = Buffer()

                // Writing into a separate Buffer leaves requestBody free to be written again when
                // it is sent.
                requestBody.writeTo(buffer)


                val contentType = requestBody.contentType()
                val charset: Charset = contentType?.charset(UTF_8) ?: UTF_8

                logger.log(HttpLoggingInterceptor.Level.NONE, "")

                // Only the first 64 bytes decide, and a gzip-encoded request body is checked as
                // written, without being decompressed.
                if (isPlaintext(buffer)) {
                    logger.log(HttpLoggingInterceptor.Level.BODY, buffer.readString(charset))
                    logger.log(HttpLoggingInterceptor.Level.BASIC, "--> REQUEST: END ${request.method} (${requestBody.contentLength()}-byte body)")
                } else {
                    logger.log(HttpLoggingInterceptor.Level.BASIC, "--> REQUEST: END ${request.method} (binary ${requestBody.contentLength()}-byte body omitted)")
                }
            }


        val startNs = System.nanoTime()
        val response: Response
        // Failures are logged and then rethrown unchanged, so callers see the original exception.
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            logger.log(HttpLoggingInterceptor.Level.BASIC, "<-- RESPONSE: HTTP FAILED: $e")
            throw e
        }

        // The elapsed time covers everything after this interceptor, including the network
        // exchange.
        val tookMs = NANOSECONDS.toMillis(System.nanoTime() - startNs)

        val responseBody = response.body

        logger.log(HttpLoggingInterceptor.Level.NONE, "")

        val contentLength = responseBody!!.contentLength()
        val bodySize =
            if (contentLength != -1L) "$contentLength-byte" else "unknown-length"
        // Example: code 200, message "OK", 35 ms and length 512 give "<-- RESPONSE: 200 OK <url>
        // (35ms, 512-byte body)"; an empty message drops the " OK" part.
        val nStatusMessage = ("<-- RESPONSE: ${response.code}"
                + (if (response.message.isEmpty()) "" else " ${response.message}") + ' '
                + response.request.url + " (" + tookMs + "ms, "
                + "$bodySize body" + ")")
        logger.log(HttpLoggingInterceptor.Level.BASIC, nStatusMessage)

            val responseHeaders = response.headers
            var index = 0
            val headerCount = responseHeaders.size
            while (index < headerCount) {
                logHeader(responseHeaders, index)
                index++
            }

            // No body is read when the response is not expected to carry one.
            if (!response.promisesBody()) {
                logger.log(HttpLoggingInterceptor.Level.BASIC, "<-- RESPONSE: END HTTP")
            }
            else if (response.headers["Content-Encoding"] != null && !response.headers["Content-Encoding"].equals("identity", ignoreCase = true) && !response.headers["Content-Encoding"].equals("gzip", ignoreCase = true)){
                logger.log(HttpLoggingInterceptor.Level.BASIC, "<-- RESPONSE: END HTTP (encoded body omitted)")
            }
            else {
                val responseBodyToUse: BufferedSource = responseBody!!.source()
                // request(Long.MAX_VALUE) pulls the whole body into the source's own buffer
                // without consuming it, so originalBuffer holds the same bytes the caller will
                // read later.
                responseBodyToUse?.request(Long.MAX_VALUE)
                val originalBuffer = responseBodyToUse?.buffer

                var buffer2: Buffer = originalBuffer!!

                var gzippedLength: Long? = null
                if ("gzip".equals(responseHeaders["Content-Encoding"], ignoreCase = true)) {
                    gzippedLength = originalBuffer.size
                    // Decompressing a clone keeps the gzip bytes in originalBuffer intact for the
                    // caller, and gzippedLength keeps the compressed size for the summary line.
                    GzipSource(buffer2.clone()).use { gzippedResponseBody ->
                        buffer2 = Buffer()
                        buffer2.writeAll(gzippedResponseBody)
                    }
                }

                val contentType = responseBody.contentType()
                val charset: Charset = contentType?.charset(UTF_8) ?: UTF_8

                // Binary bodies return early, so the closing blank line below is not logged for
                // them.
                if (!isPlaintext(buffer2)) {
                    logger.log(HttpLoggingInterceptor.Level.BASIC, "<-- RESPONSE: END HTTP (binary ${buffer2.size}-byte body omitted)")
                    return response
                }

                // This checks the declared length, so an unknown length of -1 still prints the
                // body.
                if (contentLength != 0L) {
                    logger.log(HttpLoggingInterceptor.Level.NONE, "")
                    logger.log(HttpLoggingInterceptor.Level.BASIC, "<-- RESPONSE: body content from ${response.request.url}")

                    // readString consumes what it reads; without this clone, an uncompressed
                    // response would be drained from the source buffer and reach the caller empty.
                    val clone = buffer2.clone()

                    logger.log(HttpLoggingInterceptor.Level.BODY, clone.readString(charset))
                }

                if (gzippedLength != null) {
                    // Example: 300 gzip bytes inflating to 1200 are logged as "(1200-byte,
                    // 300-gzipped-byte body)".
                    logger.log(HttpLoggingInterceptor.Level.BASIC, "<-- RESPONSE: END HTTP (${buffer2.size}-byte, $gzippedLength-gzipped-byte body)")
                } else {
                    logger.log(HttpLoggingInterceptor.Level.BASIC, "<-- RESPONSE: END HTTP (${buffer2.size}-byte body)")
                }
                logger.log(HttpLoggingInterceptor.Level.NONE, "")


            }

        return response
    }

    private fun logHeader(headers: Headers, i: Int) {
        val value = if (headersToRedact.contains(headers.name(i))) "##" else headers.value(i)
        logger.log(HttpLoggingInterceptor.Level.HEADERS, "${headers.name(i)}: $value")
    }

    companion object {

        @JvmStatic
        fun isPlaintext(buffer: Buffer): Boolean {
            try {
                val prefix = Buffer()
                // At most 64 bytes are copied, and at most 16 code points from them are checked.
                val byteCount = if (buffer.size < 64) buffer.size else 64L
                buffer.copyTo(prefix, 0, byteCount)
                for (i in 0..15) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    // Tabs and newlines are control characters but also whitespace, so
                    // "{\"a\":1}\n" passes while a 0x00 byte returns false; an empty buffer ends
                    // the loop at once and counts as plaintext.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                return false // Truncated UTF-8 sequence.
            }

        }
    }
}
