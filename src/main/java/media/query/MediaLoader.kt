package media.query

import android.database.Cursor
import android.os.Bundle
import ia.PickerInfo
import java.util.ArrayList

/**
 * 媒体查询加载器接口
 */
interface MediaLoader {

    /**
     * 转换数据库数据
     */
    fun toItems(cursor: Cursor?): ArrayList<PickerInfo>?

    /**
     * 获取具体的MediaLoader
     */
    fun getLoader(): ImageMediaLoader

    /**
     * 配置参数
     */
    fun configure(args: Bundle?)
}
