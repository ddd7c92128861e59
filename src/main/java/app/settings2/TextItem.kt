/*
 * A settings row of TEXT type, always visible, with an optional tap callback.
 */
package app.settings2

import com.telrifen.cjsbds.main.settings.ItemType

class TextItem(title: String, val callback: ((Int, TextItem) -> Unit)?) :
    SettingItem(ItemType.TEXT, title, true)
