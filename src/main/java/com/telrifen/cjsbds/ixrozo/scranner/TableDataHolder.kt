/*
 * Groups a table recognition result with the MD5 of its base64 source and the exported Excel
 * file's private path, name and Uri, using value equality over all five fields.
 */
package com.telrifen.cjsbds.ixrozo.scranner

import android.net.Uri
import com.telrifen.cjsbds.identify.main.api.response.TableResultResponse

/**
 * The no-argument constructor leaves the three lateinit strings unset, so they must be assigned
 * before hashCode, equals or toString, which otherwise throw UninitializedPropertyAccessException.
 */
class TableDataHolder() {
    constructor(
        md5OfBase64: String,
        tableData: TableResultResponse?,
        excelPrivatePath: String,
        excelFileName: String,
        excelUri: Uri?
    ) : this() {
        this.md5OfBase64 = md5OfBase64
        this.tableData = tableData
        this.excelPrivatePath = excelPrivatePath
        this.excelFileName = excelFileName
        this.excelUri = excelUri
    }

    lateinit var md5OfBase64: String
    var tableData: TableResultResponse?= null
    lateinit var excelPrivatePath: String
    lateinit var excelFileName: String
    var excelUri: Uri? = null

    /**
     * Nullable fields contribute 0, so two holders with null tableData and null excelUri still
     * hash equally when their strings match.
     */
    override fun hashCode(): Int {
        var result = md5OfBase64.hashCode()
        result = 31 * result + (tableData?.hashCode() ?: 0)
        result = 31 * result + excelPrivatePath.hashCode()
        result = 31 * result + excelFileName.hashCode()
        result = 31 * result + (excelUri?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TableDataHolder) return false

        if (md5OfBase64 != other.md5OfBase64) return false
        if (tableData != other.tableData) return false
        if (excelPrivatePath != other.excelPrivatePath) return false
        if (excelFileName != other.excelFileName) return false
        if (excelUri != other.excelUri) return false

        return true
    }

    override fun toString(): String {
        return "TableDataHolder(md5OfBase64=$md5OfBase64, tableData=$tableData, excelPrivatePath=" +
            "$excelPrivatePath, excelFileName=$excelFileName, excelUri=$excelUri)"
    }
}
