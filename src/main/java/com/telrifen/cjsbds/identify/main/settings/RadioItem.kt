/*
 * A settings row whose checked state is set once by the constructor and only read afterwards. Its
 * divider is always visible.
 */
package com.telrifen.cjsbds.identify.main.settings

class RadioItem(title: String, checked: Boolean, val onChange: (position: Int, isChecked: Boolean) -> Unit) :
    Item(ItemType.Radio, title, true) {
    var checked = false
        private set

    init {
        this.checked = checked
    }
}
