package com.talmevan.kitcommon.widget

import android.content.res.Resources
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The system bar sizes in pixels as LiveData. They start from the platform's status_bar_height /
 * navigation_bar_height dimens and follow the real window insets once a BaseActivity window
 * reports them ([update]). top/topInset/statusBar/statusBarHeight are the status bar height;
 * bottom/bottomInset/navigation/navigationBarHeight the navigation bar height; gesture the
 * bottom system gesture inset.
 */
object SafeArea {

    private fun systemDimen(name: String): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier(name, "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    private val topData = MutableLiveData(systemDimen("status_bar_height"))
    private val bottomData = MutableLiveData(systemDimen("navigation_bar_height"))
    private val gestureData = MutableLiveData(systemDimen("navigation_bar_height"))

    @JvmStatic val top: LiveData<Int> get() = topData
    @JvmStatic val topInset: LiveData<Int> get() = topData
    @JvmStatic val statusBar: LiveData<Int> get() = topData
    @JvmStatic val statusBarHeight: LiveData<Int> get() = topData

    @JvmStatic val bottom: LiveData<Int> get() = bottomData
    @JvmStatic val bottomInset: LiveData<Int> get() = bottomData
    @JvmStatic val navigation: LiveData<Int> get() = bottomData
    @JvmStatic val navigationBarHeight: LiveData<Int> get() = bottomData

    @JvmStatic val gesture: LiveData<Int> get() = gestureData

    /** Takes the sizes from a window's insets (call on the main thread). */
    @JvmStatic
    fun update(insets: WindowInsetsCompat) {
        val status = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val gesture = insets.getInsets(WindowInsetsCompat.Type.systemGestures()).bottom
        if (status > 0 && topData.value != status) topData.value = status
        if (bottomData.value != nav) bottomData.value = nav
        if (gestureData.value != gesture) gestureData.value = gesture
    }
}
