/*
 * Bundles the selection-mode state flags and their action callbacks into one immutable event
 * value.
 */
package com.telrifen.cjsbds.ixrozo.document

/**
 * Every field has a default, so callers set only what applies.
 */
data class DocumentStatusEvent(
    val isShowSelectedView: Boolean = false,
    val isCanShare: Boolean = false,
    val isCanRename: Boolean = false,
    val onCancel: (() -> Unit)? = null,
    val onShareAction: (() -> Unit)? = null,

    val onDeletedAction: (() -> Unit)? = null,
    val onMoveAction: (() -> Unit)? = null,
    val onRename: (() -> Unit)? = null
    )
