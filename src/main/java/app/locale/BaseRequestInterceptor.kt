/*
 * Adds a fixed set of device, app, locale and network values as request headers to each call, then
 * forwards the rebuilt request down the chain. All values first go into one insertion-ordered map,
 * so a key written twice keeps its last value, and the map becomes headers only at the end. One
 * timestamp is taken per request and shared by the encrypted params, the ts header and the vc
 * hash. Subclasses must also implement NetClient.ScanConfig, whose enabled flag, allowedTags and
 * blockedTags are matched against the request host.
 */
package app.locale

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import androidx.core.content.ContextCompat
import com.jy.nethelper.OkHttpClientHelper
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import java.util.LinkedHashMap
import java.util.Locale

abstract class BaseRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // The cast throws ClassCastException unless the concrete subclass also implements
        // NetClient.ScanConfig.
        val scanConfig = this as NetClient.ScanConfig
        val params = mutableMapOf<String, String?>()

        val channel = DeviceInfo.channel

        val ts = System.currentTimeMillis().toString()

        val needEncryption = scanConfig.enabled
        // With allowedTags null, every host gets the encrypted params; otherwise only hosts listed
        // in allowedTags do.
        if (needEncryption) {
            if (scanConfig.allowedTags == null) {
                DeviceInfo.addEncryptedParams(params, request, ts, "ExampleApp_Encryption")
            } else {
                scanConfig.allowedTags!!.takeIf { it.contains(request.url.host) }?.let {
                    DeviceInfo.addEncryptedParams(params, request, ts, "ExampleApp_Encryption")
                }
            }

        }

        // A null blockedTags counts as not listed, which selects the token-based vc below.
        val isNotAllowedTag = scanConfig.blockedTags?.contains(request.url.host) ?: false

        if (isNotAllowedTag) {
            // Logs the same input that the blocked-host vc hash uses, with the same ts but without
            // the salt.
            LogUtil.log(
                "ExampleApp_Encryption",
                "vc before ${DeviceInfo.packageName}${DeviceInfo.versionName}${LanguageUtils2.getCurrentAppLanguageForAPI()}${DeviceInfo.os}$ts"
            )
        }


        params["w"] = DeviceInfo.screenWidth.toString()
        params["h"] = DeviceInfo.screenHeight.toString()
        params["model"] = DeviceInfo.model
        params["vendor"] = DeviceInfo.vendor
        params["sdk"] = DeviceInfo.sdk
        params["dpi"] = DeviceInfo.dpi
        params["pkg"] = DeviceInfo.packageName
        params["v"] = DeviceInfo.versionCode.toString()
        params["vn"] = DeviceInfo.versionName
        params["vs"] = DeviceInfo.versionString
        params["lc"] = DeviceInfo.localeCode
        params["tk"] = DeviceInfo.token
        params["lang"] = LanguageUtils2.getCurrentAppLanguageForAPI()
        params["os"] = DeviceInfo.os
        params["op"] = DeviceInfo.networkOperator

        // API 24 and up read the first entry of the configuration's locale list, and a failure
        // there falls back to a name matched against LanguageUtils2.LANGUAGES; older releases read
        // the single configuration locale.
        params["locale"] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // 适配7.0以上系统
                OkHttpClientHelper.getApplication().resources.configuration.locales[0].country
            } catch (e: Exception) {
                var localLanguageName = ""
                if (OkHttpClientHelper.callback != null) {
                    localLanguageName = "zhcn"
                }
                // Scans the first 29 LANGUAGES rows. The first row whose columns 1 and 2 joined
                // equal localLanguageName replaces it with that row's column 0, and only an exact
                // match with "简体中文" then picks Locale.CHINA.
                for (i in 0..28) {
                    if (TextUtils.equals(
                            LanguageUtils2.LANGUAGES[i][1] + LanguageUtils2.LANGUAGES[i][2],
                            localLanguageName
                        )
                    ) {
                        localLanguageName = LanguageUtils2.LANGUAGES[i][0]
                        break
                    }
                }
                when {
                    TextUtils.equals(localLanguageName, "简体中文") ->
                        Locale.CHINA

                    else -> Locale.ENGLISH
                }.country
            }
        } else {
            OkHttpClientHelper.getApplication().resources.configuration.locale.country
        }

        // Network type: wifi, 2g/3g/4g/5g, no_net or unknow
        val connectivityManager =
            OkHttpClientHelper.getApplication().getSystemService("connectivity") as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        params["ntt"] = if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
            // 1 = ConnectivityManager.TYPE_WIFI
            val wifiState = connectivityManager.getNetworkInfo(1)?.state
            if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
                "wifi"
            } else {
                val telephonyManager =
                    OkHttpClientHelper.getApplication().getSystemService("phone") as TelephonyManager
                // A result of 0 is PackageManager.PERMISSION_GRANTED; without the phone-state
                // permission the mobile type is not read and ntt is "unknow".
                if (ContextCompat.checkSelfPermission(
                        OkHttpClientHelper.getApplication(),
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
        params["ts"] = ts

        // Blocked hosts hash packageName, versionName, language, os, ts and salt, and the digest
        // is lowercased; other hosts hash token, packageName, language and ts and keep getMD5's
        // casing.
        params["vc"] = if (isNotAllowedTag) {
            (DeviceInfo.packageName + DeviceInfo.versionName + LanguageUtils2.getCurrentAppLanguageForAPI() + DeviceInfo.os + ts + DeviceInfo.salt).getMD5().lowercase()
        } else {
            (DeviceInfo.token + DeviceInfo.packageName + LanguageUtils2.getCurrentAppLanguageForAPI() + ts).getMD5()
        }

        params["telecom"] = DeviceInfo.networkOperator

        // adid stays empty when no callback is set or when getAdid returns null.
        var adid = ""
        val callback = OkHttpClientHelper.callback
        if (callback != null) {
            adid = callback.getAdid() ?: ""
        }

        // With loggingEnabled set, adid and imei travel only inside the Base64 NO_WRAP JSON in
        // encodeData; otherwise they go as two plain headers, and imeimd5 is sent in both cases.
        if (OkHttpClientHelper.loggingEnabled) {
            val imeiJSON = JSONObject()
            imeiJSON.put("adid", adid)
            imeiJSON.put("imei", DeviceInfo.imei)
            LogUtil.log("ExampleApp_Encryption", "imei json $imeiJSON")
            params["encodeData"] =
                Base64.encodeToString(imeiJSON.toString().toByteArray(), Base64.NO_WRAP)
        } else {
            params["adid"] = adid
            params["imei"] = DeviceInfo.imei
        }
        params["imeimd5"] = DeviceInfo.imeiMd5

        params["brand"] = Build.BRAND
        // 渠道号
        params["ch"] = channel

        if (OkHttpClientHelper.callback != null) {
            params.putAll(LinkedHashMap<String, String?>())
        }

        // addHeader appends rather than replaces, so a same-named header already on the request is
        // kept alongside the new one; null values are sent as an empty value because addHeader
        // rejects null.
        params.forEach {
            val value = it.value
            if (value != null) {
                builder.addHeader(it.key, value)
            } else {
                builder.addHeader(it.key, "")
            }
        }
        val newRequest = builder.build()

        return chain.proceed(newRequest)
    }
}
