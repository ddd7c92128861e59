/*
 * Holds the Application and preferences in static fields and reads the stored user info.
 * loadUserInfo opens the "pay_conf" preferences the first time it needs them and parses the JSON
 * under "k_u_if" with Gson.
 */
package app.pay.config

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.ixrivia.pay.PayHelper
import app.model.UserInfo

object PayConfig {
    @JvmField
    var app: Application? = null
    @JvmField
    var prefs: SharedPreferences? = null

    /**
     * Calls PayHelper.isHuawei() once, when the object is first used, and discards the result.
     */
    init {
        PayHelper.isHuawei()
    }

    @JvmStatic
    fun loadUserInfo(): UserInfo? {
        var userInfo: UserInfo? = null
        try {
            val gson = Gson()
            // app must be set first; otherwise the !! throws and, because every exception is
            // swallowed, the method returns null.
            val context: Context = app!!
            val applicationContext = context.applicationContext
            //获取存储的用户信息进行解析
            if (prefs == null) {
                prefs = applicationContext.getSharedPreferences("pay_conf", Context.MODE_PRIVATE)
            }
            userInfo = gson.fromJson(prefs!!.getString("k_u_if", ""), UserInfo::class.java)
        } catch (ex: Exception) {
        }
        return userInfo
    }
}
