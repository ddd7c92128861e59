/*
 * Callback pair for a table scan: the parsed response with its holder, or an error message.
 */
package com.telrifen.cjsbds.ixrozo.scranner

import com.telrifen.cjsbds.identify.main.api.response.TableResultResponse

interface ScanTableListener {
    fun onScanSuccess(tableResult: TableResultResponse, holder: TableDataHolder)
    fun onScanError(error: String)
}
