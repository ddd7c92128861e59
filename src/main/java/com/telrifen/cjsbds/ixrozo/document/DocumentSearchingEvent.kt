/*
 * Wraps an optional cancel callback for a document search event.
 */
package com.telrifen.cjsbds.ixrozo.document

data class DocumentSearchingEvent(val onCancel:(()->Unit)?)
