/*
 * Sealed set of events a language dialog reacts to: toggling its network-error, empty and header
 * views, or showing a support list or a recent list.
 */
package com.telrifen.cjsbds.ixrozo.translate.dialog

import android.util.SparseArray

sealed class LanguageDialogViewEvent {
    data class ShowNetErrorEvent(
        val isShow: Boolean = true
    ) : LanguageDialogViewEvent()

    data class ShowEmptyLayoutEvent(
        val isShow: Boolean
    ) : LanguageDialogViewEvent()

    /**
     * indicatorData is nullable, so a support list can be shown without it.
     */
    data class ShowSupportListEvent(
        val list: List<Any>,
        val indicatorData: SparseArray<String>?
    ) : LanguageDialogViewEvent()

    data class ShowRecentListEvent(
        val list: List<Any>
    ) : LanguageDialogViewEvent()

    data class UpdateHeaderViewEvent(
        val isShow: Boolean
    ) : LanguageDialogViewEvent()
}
