/*
 * Holds recognized text as lists of word items and line items. Two SparseBooleanArray maps mark
 * which words and which lines are chosen, and mWordsCount starts at -1.
 */
package com.telrifen.cjsbds.ixrozo.bean

import android.util.SparseBooleanArray

class RecognitionResultBean(
    var mOriginInfo: String = "",
    val mWords: MutableList<RecognitionItemData> = mutableListOf(),
    val mLines: MutableList<RecognitionItemData> = mutableListOf(),
    val mChoiceWords: SparseBooleanArray = SparseBooleanArray(),
    val mChoiceLines: SparseBooleanArray = SparseBooleanArray(),
    var mWordsCount:Int =-1
)
