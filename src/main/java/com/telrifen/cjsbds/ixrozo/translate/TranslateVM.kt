/*
 * Holds the chosen source and target languages and the last translation output as LiveData. It
 * runs two network calls: fetching supported languages, which are sorted and passed to
 * LanguageManager, and translating text between the current languages.
 */
package com.telrifen.cjsbds.ixrozo.translate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrifen.cjsbds.ixrozo.bean.TextTranslatorRequestBody

class TranslateVM : ViewModel() {

    val tag = "TranslateVM"

    /**
     * Initial values are read from LanguageManager when the VM is created, so later changes to the
     * defaults don't reach it.
     */
    val sourceLanguage = MutableLiveData(LanguageManager.defaultSourceLanguage)
    val targetLanguage = MutableLiveData(LanguageManager.defaultTargetLanguage)
    val translationResult = MutableLiveData<String?>()

    suspend fun getSupportLang(systemLanguageCode: String){
       // Any exception becomes null, so a failed call leaves the cached languages unchanged.
       val response = try {
            TranslateNetManager.networkApi.getTranslatorLanguages(systemLanguageCode)
        } catch (e: Exception) {
            null
        }
       if (response?.isSuccessful == true){
          // A missing result or language list returns before anything is cached or saved.
          val data = response.result?.languages?.sortedBy {
               it.fullPinYin
           } ?: return
           LanguageManager.cacheLanguages(data)
           LanguageManager.saveAllLanguages(data)
       }
    }

    suspend fun translate(sourceText: String){
        val sourceLanguageCode = sourceLanguage.value?.language ?: LanguageManager.defaultSourceLanguage.language
        val targetLanguageCode = targetLanguage.value?.language ?: LanguageManager.defaultTargetLanguage.language
        val response = try {
            TranslateNetManager.networkApi.translateText(TextTranslatorRequestBody(sourceLanguageCode, targetLanguageCode, sourceText))
        } catch (e: Exception) {
            null
        }
        // translationResult ends up holding translated text, the response code as text for an
        // unsuccessful response, or null when the call threw.
        if (response?.isSuccessful == true){
            val text = response.result?.translations?.first()?.translatedText
            translationResult.value = text
        } else if (response != null){
            translationResult.value = response.code().toString()
        } else {
            translationResult.value = null
        }
    }
}
