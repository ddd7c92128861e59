/*
 * Inputs to LanguageDialogVM.dispatch: InitDataAction loads languages and marks the selected code;
 * SearchAction filters them by text.
 */
package com.telrifen.cjsbds.ixrozo.translate.dialog

import com.telrifen.cjsbds.ixrozo.bean.Language

sealed class LanguageDialogViewAction {

     data class InitDataAction(
        val mode: Int,
        val selectedLanguageCode: String,
        val list: ArrayList<Language>,
    ) : LanguageDialogViewAction()

    data class SearchAction(val content: String) : LanguageDialogViewAction()
}
