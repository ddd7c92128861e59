/*
 * Holds an export entry: a name and its image paths, empty by default.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

data class TranslateExportBean(
    val name: String,
    val imgPathList: ArrayList<String> = arrayListOf()
)
