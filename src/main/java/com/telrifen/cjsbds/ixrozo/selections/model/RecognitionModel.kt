/*
 * Splits each raw text record into its lines and word tokens on a background dispatcher, then
 * publishes one result per record through results. disposeOriginData starts in viewModelScope and
 * builds an output array as long as the input. Inside an IO context each record gets its own child
 * coroutine. Only after withContext has waited for all of them does it assign results.value, back
 * on the dispatcher of the launching scope. Blank records keep the default placeholder bean at
 * their index.
 */
package com.telrifen.cjsbds.ixrozo.selections.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.ixrozo.bean.RecognitionItemData
import com.telrifen.cjsbds.ixrozo.bean.RecognitionResultBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.regex.Pattern

class RecognitionModel : ViewModel() {
    /**
     * Each match is one of four things: a run of ASCII letters, a run of digits, a single CJK
     * ideograph, or one character that is none of these and not whitespace. So "ab12中!" gives
     * "ab", "12", "中", "!", and whitespace only separates tokens.
     */
    private val tokenPattern: String =
        "([a-zA-Z]+)" + "|([0-9]+)" + "|([\\u4e00-\\u9fa5])" + "|([^a-zA-Z0-9\\u4e00-\\u9fa5\\s])"

    val results: MutableLiveData<Array<RecognitionResultBean>> = MutableLiveData()


    fun disposeOriginData(originInfo: ArrayList<String>) {
        viewModelScope.launch {
            val resultBean: Array<RecognitionResultBean> =
                Array(originInfo.size) { RecognitionResultBean() }
            // The child coroutines run concurrently, but each writes only its own index of
            // resultBean.
            withContext(Dispatchers.IO) {
                //遍历所有原始记录
                originInfo.forEachIndexed { index: Int, record: String ->
                    //每条记录新开协程处理
                    launch {
                        val resultItem: RecognitionResultBean? =
                            if (record.isBlank()) null else RecognitionResultBean(mOriginInfo = record)
                        resultItem?.let { aResultItem: RecognitionResultBean ->
                            //遍历行
                            val pattern = Pattern.compile(tokenPattern)
                            // A trailing newline leaves a final empty element, for example
                            // "a\nb\n" becomes ["a","b",""], and the blank check below skips that
                            // element.
                            val lines = record.split(Regex("\n"))
                            //有效单词数目
                            var wordsCount = 0
                            // 处理每一行
                            lines.forEachIndexed { position, line ->
                                //if line is not blank line , then dispose it
                                if (line.isNotBlank()) {
                                    // The whole line goes into mLines, while its tokens are
                                    // appended to mWords in order.
                                    aResultItem.mLines.add(RecognitionItemData(RecognitionItemData.TYPE_TEXT, line))
                                    //常规分词
                                    val matcher = pattern.matcher(line)
                                    //遍历串中的所有词语组，过滤空值
                                    while (matcher.find()) {
                                        val word = matcher.group()
                                        if (word.isNotBlank()) {
                                            aResultItem.mWords.add(RecognitionItemData(RecognitionItemData.TYPE_TEXT, word))
                                            ++wordsCount
                                        }
                                    }
                                    //除最后一行，其余均视为换行
                                    if (position < lines.size - 1 || (position == lines.size - 1 && record.endsWith(
                                            "\n"
                                        ))
                                    ) {
                                        // A newline marker follows each non-blank line except the
                                        // last element, so "a\nb" yields words a, marker, b.
                                        aResultItem.mWords.add(RecognitionItemData(RecognitionItemData.TYPE_NEW_LINE, ""))
                                    }
                                }
                            }
                            // The count covers only text tokens, never newline markers.
                            aResultItem.mWordsCount = wordsCount
                        }
                        // A result is null only for a blank record, which keeps the placeholder
                        // created earlier.
                        if (resultItem != null) {
                            resultBean[index] = resultItem
                        }
                    }
                }
            }
            //处理完成
            results.value = resultBean
        }
    }

}
