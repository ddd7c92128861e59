package app.network

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ResponseBodyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // 进行网络请求
        var response = chain.proceed(chain.request())

        // 简单判断，如果是错误的 HTTP 状态码（非 2xx），则尝试改写 body
        if (!response.isSuccessful) {
            try {
                val originalBody = response.body
                if (originalBody != null) {
                    // 读取 body 字符串。注意：由于是在拦截器中读取，后续流不能再读取
                    val bodyString = originalBody.string()

                    // 构建一个新的 Response
                    val newResponse = response.newBuilder()
                        // 重新包装 ResponseBody 给下游使用
                        .body(bodyString.toResponseBody(originalBody.contentType()))
                        .build()

                    // string() consumes the original body, so a new body is built from the same
                    // text and content type for downstream readers. Successful responses pass
                    // through untouched.
                    return newResponse
                }
            } catch (e: Exception) {
                // 读取失败时关闭响应并抛出异常，避免把已消费的 body 交给下游
                response.close()
                throw e
            }
        }
        // Reached on success or with no body.
        return response
    }
}
