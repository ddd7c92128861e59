/*
 * Wraps a nullable Honor ApiException so purchase failures can carry its payload.
 */
package com.tools.pay.platform

import com.hihonor.iap.framework.data.ApiException

data class HonorApiException(
    val data: ApiException?
) : Exception()
