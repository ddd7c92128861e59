package com.telrifen.cjsbds.ixrozo.selections.listener

/**
 * Listener that the drag-select touch listener reports selection ranges to.
 */
interface OnDragSelectListener
