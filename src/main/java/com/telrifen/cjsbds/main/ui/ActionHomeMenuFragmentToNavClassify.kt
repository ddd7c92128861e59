/*
 * Describes a navigation action to the classify destination that carries one integer argument,
 * menu, which defaults to 0. Two instances are equal exactly when their menu values match.
 */
package com.telrifen.cjsbds.main.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.telrifen.app.R

class ActionHomeMenuFragmentToNavClassify(val menu: Int = 0) : NavDirections {
    override val actionId: Int 
        get() = R.id.nav_classify
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ActionHomeMenuFragmentToNavClassify

        if (menu != other.menu) return false

        return true
    }

    /**
     * Builds a fresh Bundle on every read, with the current menu value stored under the key
     * "menu".
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("menu", this.menu)
            return result
        }
    override fun hashCode(): Int {
        return menu
    }
    override fun toString(): String {
        return "ActionHomeMenuFragmentToNavClassify(menu=$menu)"
    }
}
