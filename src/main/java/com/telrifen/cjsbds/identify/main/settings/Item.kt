/*
 * Base for settings rows: type picks the row layout, and visible shows the row's divider.
 */
package com.telrifen.cjsbds.identify.main.settings

sealed class Item(val type: ItemType, val title: String, val visible: Boolean)
