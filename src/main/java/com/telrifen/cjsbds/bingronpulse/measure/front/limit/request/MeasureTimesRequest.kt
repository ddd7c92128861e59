/*
 * Fetches the current count for a measure type from the rate-limit endpoint and returns it as an
 * Int. requestInternal switches to the IO dispatcher, builds a GET URL from the type's typeName
 * and countType plus a num flag, and passes the request to Requester with a parser that reads
 * curNum from the JSON body. A missing curNum gives -1, while an unparseable body or any
 * non-success result gives Int.MAX_VALUE.
 */
package com.telrifen.cjsbds.bingronpulse.measure.front.limit.request

import com.telrifen.cjsbds.bingronpulse.measure.front.limit.model.MeasureTimesType
import com.telrifen.cjsbds.bingronpulse.measure.request.BusinessResultParser
import com.telrifen.cjsbds.bingronpulse.measure.request.HttpResult
import com.telrifen.cjsbds.bingronpulse.measure.request.RequestUtils
import com.telrifen.cjsbds.bingronpulse.measure.request.Requester
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/**
 * 获取测量次数
 */
sealed class MeasureTimesRequest {
    companion object {
        suspend fun requestInternal(measureType: MeasureTimesType, isMeasure: Boolean): Int {
            return withContext(Dispatchers.IO) {
                // For example, TYPE_FACE_TRIAL with isMeasure false sends bizType=face_trial,
                // countType=999 and num=1; isMeasure true sends num=0.
                val request = Request.Builder()
                    .url(
                        RequestUtils.buildApiUrl("/api/fit/rate/limit")
                            .newBuilder()
                            .addQueryParameter("bizType", measureType.typeName)
                            .addQueryParameter("countType", measureType.countType.toString())
                            .addQueryParameter("num", if (isMeasure) "0" else "1")
                            .build()
                    )
                    .get()
                    .build()

                val result = Requester.request(request, object : BusinessResultParser<Int>() {
                    override fun parseBody(result: String): Int {
                        return try {
                            JSONObject(result).optInt("curNum", -1)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Int.MAX_VALUE
                        }
                    }
                })
                // Only HttpResult.Success carries the parsed value; every other result becomes
                // Int.MAX_VALUE, the same value a parse failure gives.
                return@withContext when (result) {
                    is HttpResult.Success -> {
                        result.data
                    }
                    else -> {
                        Int.MAX_VALUE
                    }
                }
            }
        }
    }
}
