/*
 * Keeps the camera translator's current source and target languages plus a recent list for each,
 * all in companion state shared across the process. Each recent list is loaded from
 * CameraTranslatorLanguageSp preferences as JSON the first time it is read while empty, and is
 * seeded with the current language when nothing is stored. setLanguage sets the current language,
 * then adds it or moves it to the front, and each such change writes the whole list back, newest
 * first, capped at five.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import android.text.TextUtils

import com.ixrozo.pay.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.Language
import com.telrifen.cjsbds.ixrozo.cameratranslate.YDSupportLang
import com.telrifen.cjsbds.identify.base.config.CameraTranslatorLanguageSp
import com.talmevan.kitcommon.utils.getAppContext

import org.json.JSONException

abstract class CameraLanguageManager {



  companion object {
      var sourceLanguage: Language
      var targetLanguage: Language
      val recentSourceLanguages: ArrayList<Language> = ArrayList()
      val cachedList: ArrayList<Language> = ArrayList()
      val recentTargetLanguages: ArrayList<Language> = ArrayList()

      /**
       * Defaults before any choice is made: the source has code "en" and the app's translate_en
       * string as its display name, and the target comes from
       * YDSupportLang.createSimplifiedChinese().
       */
      init {
          val autoStr = getAppContext().getString(R.string.translate_en)
          sourceLanguage = Language(
              "en",
              autoStr,
              "Y",
              "",
              "yingyu",
              "https://assets.example/translate/national_flag/v1/en.jpg"
          )
          targetLanguage = YDSupportLang.createSimplifiedChinese()
      }

      /** Languages offered as source in the camera's language dialog: the recent sources. */
      fun sourceLanguageList(): List<Language> = getRecentSourceList()

      /** Languages offered as target in the camera's language dialog. */
      fun targetLanguageList(): List<Language> = getRecentTargetList()

      /**
       * Reads preferences only while the in-memory list is empty, so once it is filled later calls
       * skip storage. A parsed list replaces the contents, and missing JSON seeds the list with
       * sourceLanguage through addRecentSource, which also saves it. The live list is returned, so
       * a caller's changes alter the shared state.
       */
      fun getRecentSourceList(): ArrayList<Language> {
          if (recentSourceLanguages.isEmpty()) {
              val sp = CameraTranslatorLanguageSp.getInstance().prefs
              val json = sp.getString("camera_source_recent_history_list", "") ?: ""
              if (!TextUtils.isEmpty(json)) {
                  try {
                      val langs =
                          GsonUtil.json2Bean(
                              json,
                              object : TypeToken<List<Language>>() {}
                          )

                      // A null parse result leaves the list empty, so the next call reads
                      // preferences again.
                      langs?.also {
                          recentSourceLanguages.clear()
                          recentSourceLanguages.addAll(it)
                      }
                  } catch (e: JSONException) {
                      e.message
                      addRecentSource(sourceLanguage)
                  }
              } else {
                  addRecentSource(sourceLanguage)
              }
          }
          return recentSourceLanguages
      }

      /**
       * Loads recent targets the same way, then returns a new list chosen by the current source
       * language rather than the stored list itself.
       */
      fun getRecentTargetList(): List<Language> {
          if (recentTargetLanguages.isEmpty()) {
              val sp = CameraTranslatorLanguageSp.getInstance().prefs
              val json = sp.getString("camera_target_recent_history_list", "") ?: ""
              if (!TextUtils.isEmpty(json)) {
                  try {
                      val langs =
                          GsonUtil.json2Bean(
                              json,
                              object : TypeToken<List<Language>>() {}
                          )

                      langs?.also {
                          recentTargetLanguages.clear()
                          recentTargetLanguages.addAll(it)
                      }
                  } catch (e: JSONException) {
                      e.message
                      addRecentTarget(targetLanguage)
                  }
              } else {
                  addRecentTarget(targetLanguage)
              }
          }
          // Only a zh-CHS source shows recent targets, minus zh-CHS itself; for example recents
          // [zh-CHS, en, ja] give [en, ja]. Any other source gets a one-element list from
          // createSimplifiedChinese().
          return if (TextUtils.equals(sourceLanguage.language, "zh-CHS")) {
              val tmpList: MutableList<Language> = ArrayList()
              for (language in recentTargetLanguages) {
                  if (language.language != sourceLanguage.language) {
                      tmpList.add(language)
                  }
              }
              tmpList
          } else {
              listOf(YDSupportLang.createSimplifiedChinese())
          }
      }

      /**
       * isRecent means bean came from the recent list, so it is moved to the front rather than
       * added; if no equal entry is found, the current language still changes but the list and
       * preferences stay as they were.
       */
      fun setLanguage(isRecent: Boolean, bean: Language, isTarget: Boolean) {
          if (isTarget) {
              targetLanguage = bean
              if (!isRecent) {
                  addRecentTarget(bean)
              } else {
                  moveRecentTargetToTop(bean)
              }
          } else {
              sourceLanguage = bean
              if (!isRecent) {
                  addRecentSource(bean)
              } else {
                  moveRecentSourceToTop(bean)
              }
          }
      }


      /**
       * remove relies on Language equality; only when an equal entry was found is it reinserted at
       * index 0 and the list saved, with apply writing asynchronously.
       */
      fun moveRecentSourceToTop(language: Language) {
          val removed = recentSourceLanguages.remove(language)
          if (removed) {
              recentSourceLanguages.add(0, language)
              // save to sp
              val sp = CameraTranslatorLanguageSp.getInstance().prefs
              val languageJson = GsonUtil.bean2Json(recentSourceLanguages)
              sp.edit().putString("camera_source_recent_history_list", languageJson).apply()
          }
      }

      fun moveRecentTargetToTop(language: Language) {
          val removed = recentTargetLanguages.remove(language)
          if (removed) {
              recentTargetLanguages.add(0, language)
              // save to sp
              val languageJson = GsonUtil.bean2Json(recentTargetLanguages)
              val sp = CameraTranslatorLanguageSp.getInstance().prefs
              sp.edit().putString("camera_target_recent_history_list", languageJson).apply()
          }
      }

      /**
       * An entry already present is moved, not duplicated. New entries go first and the oldest is
       * dropped past five: with [A, B, C, D, E], adding F gives [F, A, B, C, D].
       */
      fun addRecentTarget(language: Language) {
          if (recentTargetLanguages.contains(language)) {
              language.toString()
              moveRecentTargetToTop(language)
              return
          }

          recentTargetLanguages.add(0, language)
          if (recentTargetLanguages.size > 5) {
              recentTargetLanguages.removeLast()
          }

          // save to sp
          val languageJson = GsonUtil.bean2Json(recentTargetLanguages)
          val sp = CameraTranslatorLanguageSp.getInstance().prefs
          sp.edit().putString("camera_target_recent_history_list", languageJson).apply()
      }

      /**
       * Same rules as addRecentTarget, applied to the source list and its own preference key.
       */
      fun addRecentSource(language: Language) {
          if (recentSourceLanguages.contains(language)) {
              language.toString()
              moveRecentSourceToTop(language)
              return
          }

          recentSourceLanguages.add(0, language)
          if (recentSourceLanguages.size > 5) {
              recentSourceLanguages.removeLast()
          }

          // save to sp
          val sp = CameraTranslatorLanguageSp.getInstance().prefs
          val languageJson = GsonUtil.bean2Json(recentSourceLanguages)
          sp.edit().putString("camera_source_recent_history_list", languageJson).apply()
      }
  }
}
