/*
 * Loads recognized image text for ExtractTextDataManager.timestamp from the database into
 * contents. It then mirrors each row as an ExtractTextBean into the shared
 * ExtractTextDataManager.items list and passes that list to the callback.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

import com.telrifen.cjsbds.ixrozo.bean.ExtractTextBean
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper

/**
 * 获取图像识别的数据（本地数据库查询）
 */
internal suspend fun ExtractTextVM.loadDataFromDb(callback: (ArrayList<ExtractTextBean>) -> Unit ) {
    try {
        contents.addAll(
            DbManager.getDataContentDao().getByParentId(
                ExtractTextDataManager.timestamp
            )
        )
        val temps = ArrayList<ExtractTextBean>()
        contents.forEach {
            temps.add(ExtractTextBean(it.imgPath, it.content))
        }
        ExtractTextDataManager.items.clear()
        ExtractTextDataManager.items.addAll(temps)
        callback.invoke(ExtractTextDataManager.items)
    } catch (e: Throwable) {
        // When loading fails, the callback is not invoked.
        LogHelper.e("ExtractTextVM", "loadData() 数据库加载，异常 = ${e.message}")
    }
}
