/*
 * Gson type token that carries the generic List<Language> type for deserialization.
 */
package com.telrifen.cjsbds.ixrozo.translate

import com.google.gson.reflect.TypeToken
import com.telrifen.cjsbds.ixrozo.bean.Language

class SourceRecentHistoryListTypeToken : TypeToken<List<Language>>()
