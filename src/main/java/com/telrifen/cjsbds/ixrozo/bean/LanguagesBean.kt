/*
 * Wraps a list of Language entries in a single object.
 */
package com.telrifen.cjsbds.ixrozo.bean

data class LanguagesBean(
    val languages: List<Language>,
)
