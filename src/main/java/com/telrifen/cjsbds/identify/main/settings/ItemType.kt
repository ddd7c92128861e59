/*
 * Enumerates two item kinds for settings entries: TEXT and Radio.
 */
package com.telrifen.cjsbds.identify.main.settings

enum class ItemType {
    TEXT, Radio
}
