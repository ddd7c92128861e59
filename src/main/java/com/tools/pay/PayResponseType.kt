/*
 * Keeps the ApiEnvelope<PkgConfig> generic type at runtime for Gson parsing.
 */
package com.tools.pay

import api.ApiEnvelope
import com.google.gson.reflect.TypeToken
import app.model.PkgConfig

class PayResponseType : TypeToken<ApiEnvelope<PkgConfig>>()
