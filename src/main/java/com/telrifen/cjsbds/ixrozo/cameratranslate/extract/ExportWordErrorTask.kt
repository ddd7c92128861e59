/*
 * Calls the callback with false on the caller's dispatcher; nothing else.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

class ExportWordErrorTask(
    private val callback: (Boolean) -> Unit
){
    suspend fun run(){
        callback(false)
    }
}
