/*
 * A settings row of Radio type, always visible, that holds its own checked state.
 */
package app.settings2

import com.telrifen.cjsbds.main.settings.ItemType

class RadioItem(title: String, var checked: Boolean, val onChanged: ((Int, Boolean) -> Unit)?) :
    SettingItem(ItemType.Radio, title, true)
