/*
 * A clickable settings row whose callback gets the row's position and its title.
 */
package com.telrifen.cjsbds.identify.main.settings

class TextItem(title: String, visible: Boolean, val onClick: (position: Int, title: String) -> Unit) :
    Item(ItemType.TEXT, title, visible)
