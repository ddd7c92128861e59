/*
 * An empty action that the cancel dialog uses for its confirm button.
 */
package com.telrifen.cjsbds.ixrozo.scancards

internal val CancelDialogNoOp = { }
