/*
 * An OkHttp interceptor that copies each outgoing request, adds a fixed set of device, app, locale
 * and network headers, and passes the copy down the chain. Most values come from DeviceInfo's
 * cached properties. Locale and network type are worked out on every call. The device id is looked
 * up once and then kept in DeviceHelper.udid. The vc header signs the token, package name,
 * language and the same timestamp that is sent in ts, so those values must stay in step.
 */
package phonelogin.ui

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

internal class HeaderInterceptor : Interceptor {
    /**
     * On API 24 and higher, returns the country of the primary locale. If that throws, it falls
     * back to the app's resource language: China's country code for "简体中文" and Locale.ENGLISH's
     * country otherwise. Below API 24, the single configuration locale is used.
     */
    private fun getCurrentLocaleInfo(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val locales = PhoneLoginHelper.application.resources.configuration.locales
                val locale = LocaleUtils.getPrimaryLocale(locales)
                locale.country // 国家代码
            } catch (e: Exception) {
                val currentTabLang = ResUtils.getResString(R.string.pl_current_language)
                // Here element 0 of the matched row is compared, whereas
                // DeviceInfo.currentLanguage uses elements 1 and 2.
                val matchedLanguage = LanguageTable.languages.firstOrNull { lang ->
                    "${lang[1]}${lang[2]}" == currentTabLang
                }?.get(0) ?: "English"

                when (matchedLanguage) {
                    "简体中文" -> Locale.CHINA.country
                    else -> Locale.ENGLISH.country
                }
            }
        } else {
            // 旧版本兼容方案
            PhoneLoginHelper.application.resources.configuration.locale.country
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()

        val params = mutableMapOf<String, String>()

        val screenWidth = DeviceInfo.screenWidth.value
        val screenHeight = DeviceInfo.screenHeight.value
        // Captured once so that ts and the vc signature carry the same millisecond value.
        val oSTimestamp = (System.currentTimeMillis().toString())

        params["w"] = screenWidth.toInt().toString()
        params["h"] = screenHeight.toInt().toString()

        params["model"] = DeviceInfo.model.value
        params["vendor"] = DeviceInfo.vendor.value
        params["sdk"] = DeviceInfo.sdk.value
        params["dpi"] = DeviceInfo.dpi.value

        params["pkg"] = DeviceInfo.packageName.value
        params["v"] = (DeviceInfo.versionCode.value).toInt().toString()
        params["vn"] = DeviceInfo.versionName.value

        params["vs"] = DeviceInfo.sdkVersion

        params["lc"] = DeviceInfo.launchChannel.value

        val token = DeviceInfo.token.value
        params["tk"] = token
        params["lang"] = DeviceInfo.currentLanguage

        params["os"] = DeviceInfo.osName
        val localeInfo = getCurrentLocaleInfo()
        params["op"] = DeviceInfo.operator.value
        params["locale"] = localeInfo

        // 网络类型：wifi / 2g / 3g / 4g / 5g / unknow / no_net
        val connectivityManager =
            PhoneLoginHelper.application.getSystemService("connectivity") as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // Wi-Fi wins whenever it is connected or connecting. Otherwise the cellular type is mapped
        // only when checkSelfPermission returns 0 for READ_PHONE_STATE. For example, type 13 gives
        // "4g", while an unlisted type or a missing permission gives "unknow".
        val networkType: String = if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
            // 1 = TYPE_WIFI
            val wifiState = connectivityManager.getNetworkInfo(1)?.state
            if (wifiState != null &&
                (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING)
            ) {
                "wifi"
            } else {
                val telephonyManager =
                    PhoneLoginHelper.application.getSystemService("phone") as TelephonyManager
                if (ContextCompat.checkSelfPermission(
                        PhoneLoginHelper.application,
                        "android.permission.READ_PHONE_STATE"
                    ) == 0
                ) {
                    when (telephonyManager.networkType) {
                        20 -> "5g"
                        1, 2, 4, 7, 11 -> "2g"
                        3, 5, 6, 8, 9, 10, 12, 14, 15 -> "3g"
                        13 -> "4g"
                        else -> "unknow"
                    }
                } else {
                    "unknow"
                }
            }
        } else {
            "no_net"
        }

        params["ntt"] = networkType
        params["ts"] = oSTimestamp
        // sign receives the token, package name, language and timestamp joined in exactly this
        // order with no separators.
        params["vc"] = ConfigDecoder.sign(token + DeviceInfo.packageName.value + DeviceInfo.currentLanguage + oSTimestamp)
        params["telecom"] = DeviceInfo.operator.value

        // 设备唯一标识：优先内存缓存，其次本地存储，最后根据 android_id 生成
        val adid: String = run {
            if (DeviceHelper.udid.isBlank()) {
                synchronized(DeviceHelper::class.java) {
                    if (DeviceHelper.udid.isBlank()) {
                        val savedUdid = PreferenceStore.instance.prefs.getString("key_udid", "") ?: ""
                        if (savedUdid.isNotBlank()) {
                            DeviceHelper.udid = savedUdid
                            return@run savedUdid
                        }
                        return@run try {
                            val androidId = Settings.Secure.getString(
                                PhoneLoginHelper.application.contentResolver,
                                "android_id"
                            )
                            DeviceHelper.generateDeviceId(
                                "2",
                                if ("9774d56d682e549c" == androidId || androidId == null) "" else androidId
                            )
                        } catch (e: Exception) {
                            DeviceHelper.generateDeviceId("9", "")
                        }
                    }
                }
            }
            DeviceHelper.udid
        }
        params["adid"] = adid
        params["brand"] = android.os.Build.BRAND
        params["imei"] = DeviceInfo.imei.value
        params["imeimd5"] = DeviceInfo.imeiMd5.value
        params["ch"] = DeviceInfo.channel

        // addHeader appends rather than replaces, so a same-named header already on the request
        // stays alongside the new one.
        for ((key, value) in params) {
            builder.addHeader(key, value ?: "")
        }

        val newRequest = builder.build()
        return chain.proceed(newRequest)
    }
}
