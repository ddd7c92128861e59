/*
 * Opens this app's page in a device app store so the user can leave a review. launchAppStore
 * builds a list of candidate intents based on the device brand or manufacturer, ordered as they
 * should be tried. It then walks the list, skipping stores that are not installed and intents with
 * no handling activity, and returns true on the first successful start.
 */
package com.telrifen.cjsbds.ixrozo.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

/**
 * 类说明：跳转到手机平台的应用商店去完成评论。
 *        支持华为、OPPO、vivo、小米、一加等主流渠道，失败自动尝试下一个。
 */
object AppStoreLauncher {
    /**
     * 尝试跳转到应用商店详情页，自动适配主流渠道和品牌。
     * 依次尝试所有可能协议，全部失败时返回 false。
     */
    fun launchAppStore(context: Context): Boolean {
        val packageName = context.packageName
        // Build values are uppercased and null becomes empty, so they compare against the
        // uppercase brand sets below; an empty value matches no set and falls through to the
        // generic branch.
        val brand = (Build.BRAND ?: "").uppercase()
        val manufacturer = (Build.MANUFACTURER ?: "").uppercase()

        val intents = mutableListOf<Intent>()

        // 1. 华为/荣耀专用
        if (brand == "HUAWEI" || brand == "HONOR" || manufacturer == "HUAWEI" || manufacturer == "HONOR") {
            // Honor's store is listed before Huawei's, and each store gets three intents, so up to
            // six candidates are queued.
            for (pkg in listOf("com.hihonor.appmarket", "com.huawei.appmarket")) {
                intents.add(Intent("com.huawei.appmarket.intent.action.AppDetail").apply {
                    setPackage(pkg)
                    putExtra("APP_PACKAGENAME", packageName)
                })
                intents.add(buildMarketIntent("appmarket://details?id=$packageName", pkg))
                intents.add(buildMarketIntent("market://details?id=$packageName", pkg))
            }
        }
        // 2. OPPO/一加/realme优化
        else if (brand in oppoBrands || manufacturer in oppoBrands) {
            val oppoPkgs = listOf("com.heytap.market", "com.oppo.market")
            for (pkg in oppoPkgs) {
                // 优先获取版本号，判断是否支持 oaps 协议
                var versionCode = -1L
                try {
                    val info = context.packageManager.getPackageInfo(pkg, 0)
                    // longVersionCode exists from API 28; older releases only offer the int
                    // versionCode.
                    versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
                } catch (e: PackageManager.NameNotFoundException) {}
                // 商店版本满足要求时，优先使用 oaps 评论协议
                if (versionCode >= 84000L) {
                    // The comment intent is added only when the installed store reports a version
                    // code at or above the threshold; a store that is not installed keeps -1 and
                    // gets only the two details intents.
                    intents.add(Intent(Intent.ACTION_VIEW, Uri.parse("oaps://mk/developer/comment?pkg=$packageName")).apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                        setPackage(pkg)
                    })
                }
                intents.add(buildMarketIntent("market://details?id=$packageName", pkg))
                intents.add(buildMarketIntent("oppomarket://details?packagename=$packageName", pkg))
            }
        }
        // 3. vivo/iqoo优化
        else if (brand in vivoBrands || manufacturer in vivoBrands) {
            val vivoPkgs = listOf("com.bbk.appstore")
            for (pkg in vivoPkgs) {
                intents.add(buildMarketIntent("market://details?id=$packageName&th_name=need_comment", pkg))
                intents.add(buildMarketIntent("vivomarket://details?id=$packageName", pkg))
                intents.add(buildMarketIntent("market://details?id=$packageName", pkg))
            }
        }
        // 4. 小米优化
        else if (brand in xiaomiBrands || manufacturer in xiaomiBrands) {
            val xiaomiPkg = "com.xiaomi.market"
            intents.add(buildMarketIntent("market://details?id=$packageName", xiaomiPkg))
            intents.add(buildMarketIntent("mimarket://details?id=$packageName", xiaomiPkg))
        }
        // 5. 其他品牌，常规market协议+packagename
        else {
            // No package is set, so any installed app that handles market links may resolve it.
            intents.add(buildMarketIntent("market://details?id=$packageName", null))
        }

        // 依次尝试 intents，先检查商店是否安装及能否处理，再尝试启动
        for (intent in intents) {
            val pm = context.packageManager
            // 若指定了 package，先检查包是否存在
            val pkg = intent.`package`
            // An intent bound to an uninstalled store is skipped before resolving, since its
            // package lookup throws NameNotFoundException.
            if (pkg != null) {
                try {
                    context.packageManager.getPackageInfo(pkg, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    // 未安装该应用商店，跳过
                    continue
                }
            }
            // 获取能处理该 intent 的 Activity
            if (intent.resolveActivity(pm) != null) {
                // Any exception thrown by startActivity is caught and the next candidate is tried;
                // false is returned only after every candidate fails.
                try {
                    // The context need not be an Activity, and starting an activity from another
                    // context needs a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    return true
                } catch (e: Exception) {
                    // 启动失败，继续尝试下一个
                }
            }
        }
        // 6. 所有跳转都失败，直接返回 false
        return false
    }

    /**
     * 构建市场跳转Intent
     */
    private fun buildMarketIntent(uri: String, pkg: String?): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
            if (pkg != null) setPackage(pkg)
        }
    }

    // 定义品牌映射
    private val oppoBrands = setOf("OPPO", "ONEPLUS", "REALME")
    private val vivoBrands = setOf("VIVO", "IQOO")
    private val xiaomiBrands = setOf("XIAOMI", "REDMI")
}
