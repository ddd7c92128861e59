/*
 * Wraps the list of Translation items in one translation result.
 */
package com.telrifen.cjsbds.ixrozo.bean

data class TranslatorResultBean(

    val translations: List<Translation>,
)
