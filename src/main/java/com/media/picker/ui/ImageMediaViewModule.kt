/*
 * Holds the loaded images and folders across view recreation and publishes load results as Action
 * values through a StateFlow. The loader callback in ImageMediaFragment writes the lists and sets
 * mutableActions, and the fragment collects actions.
 */
package com.media.picker.ui

import androidx.lifecycle.ViewModel
import com.media.picker.bean.ImageMedia
import com.media.picker.bean.MediaFolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ImageMediaViewModule : ViewModel() {
    sealed class Action {
        /**
         * Set when each action is constructed; as a base-class property it is left out of
         * SelectMediaAction's data-class equality.
         */
        val createTime: Long = System.currentTimeMillis()

        data class SelectMediaAction(
            val imageMedias: List<ImageMedia>,
            val selectFolder: MediaFolder
        ) : Action()
    }

    var selectedFolder: MediaFolder? = null
    val selectedMedias: MutableList<ImageMedia> =
        mutableListOf<ImageMedia>()
    val folders: MutableList<MediaFolder> =
        mutableListOf<MediaFolder>()

    // Backing mutable flow for actions; consumers can collect the StateFlow.
    val mutableActions: MutableStateFlow<Action?> = MutableStateFlow(null)

    // Publicly exposed immutable flow
    val actions: StateFlow<Action?> = mutableActions.asStateFlow()

}
