/*
 * Keeps the ApiEnvelope<Any> generic type at runtime for Gson parsing.
 */
package com.tools.pay

import api.ApiEnvelope
import com.google.gson.reflect.TypeToken

class GenericResponseType : TypeToken<ApiEnvelope<Any>>()
