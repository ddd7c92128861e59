/*
 * Base data for one settings row: its kind, its title and whether its indicator is shown.
 */
package app.settings2

import com.telrifen.cjsbds.main.settings.ItemType

open class SettingItem(
    val type: ItemType, val title: String, val visible: Boolean
)
