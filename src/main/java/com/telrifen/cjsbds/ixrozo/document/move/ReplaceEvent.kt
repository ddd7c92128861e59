/*
 * Event carrying a folder to show, stamped with a time.
 */
package com.telrifen.cjsbds.ixrozo.document.move

import java.io.File

data class ReplaceEvent(val file: File?, val time: Long)
