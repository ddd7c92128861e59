/*
 * Holds device and app values as companion properties that HeaderInterceptor reads to build its
 * request headers. Most are Lazy wrappers around provider objects, so each is computed on its
 * first .value read and then cached for the process. sdkVersion, osName and channel are read once,
 * when the companion is initialized. currentLanguage is worked out again on every read.
 */
package phonelogin.ui

import android.os.Build
import android.text.TextUtils
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import phone.login.ScreenHeight
import phone.login.ScreenWidthProvider
import phone.login.DeviceModel
import phone.login.DeviceBrandProvider
import phone.login.OsVersion
import phone.login.DisplayDensityLambda
import phone.login.PackageNameProvider
import phone.login.VersionCodeProvider
import phone.login.ParamsValueProvider
import phone.login.LaunchChannelProvider
import phone.login.TokenProvider
import phone.login.SimOperatorReader
import phone.login.ImeiReader
import phone.login.DecodedConfigValue

internal abstract class DeviceInfo {
    companion object {
        val screenWidth: Lazy<Int> = lazy(ScreenWidthProvider)
        val screenHeight: Lazy<Int> = lazy(ScreenHeight)
        val model: Lazy<String> = lazy(DeviceModel)
        val vendor: Lazy<String> = lazy(DeviceBrandProvider)
        val sdk: Lazy<String> = lazy(OsVersion)
        val dpi: Lazy<String> = lazy(DisplayDensityLambda)
        val packageName: Lazy<String> = lazy(PackageNameProvider)
        val versionCode: Lazy<Int> = lazy(VersionCodeProvider)
        val versionName: Lazy<String> = lazy(ParamsValueProvider)
        val sdkVersion: String = Build.VERSION.SDK_INT.toString()
        val launchChannel: Lazy<String> = lazy(LaunchChannelProvider)
        val token: Lazy<String> = lazy(TokenProvider)
        val osName: String = "android"
        val operator: Lazy<String> = lazy(SimOperatorReader)
        val imei: Lazy<String> = lazy(ImeiReader)
        val imeiMd5: Lazy<String> = lazy(DecodedConfigValue)
        /**
         * Copied from PhoneLoginHelper.params when the companion is first initialized, so
         * PhoneLoginHelper must be set up before DeviceInfo is first touched, and later changes to
         * params.channel are not seen.
         */
        val channel: String = PhoneLoginHelper.params.channel

        // 形如 "zh-CN"，无地区时只返回语言；未匹配时为 "English"
        val currentLanguage: String
            get() {
                val currentTabLang = ResUtils.getResString(R.string.pl_current_language)
                // A table row matches when its entries 1 and 2, joined with no separator, equal
                // the resource string. For example, a row with [1] = "zh" and [2] = "CN" matches
                // "zhCN" and yields "zh-CN".
                val matchedLanguage = LanguageTable.languages.firstOrNull { lang ->
                    "${lang[1]}${lang[2]}" == currentTabLang
                } ?: return "English"

                return if (TextUtils.isEmpty(matchedLanguage[2])) {
                    matchedLanguage[1]
                } else {
                    matchedLanguage[1] + "-" + matchedLanguage[2]
                }
            }
    }
}
