/*
 * Fallback user info source. Token and channel come from AppInfoUtils for the application context,
 * reset does nothing, and the user id is the installer package name.
 */
package report;

import android.content.Context;

import androidx.annotation.Nullable;

import appinfo.AppInfoUtils;
import appinfo.InstallSource;

/**
 * 默认信息提供者，ReportConfig 中未设置时使用
 */
public final class DefaultInfoProvider implements UserInfoProvider {

    @Nullable
    @Override
    public final String getToken() {
        return AppInfoUtils.getToken(ReportSdk.appContext);
    }

    @Nullable
    @Override
    public final void reset() {
    }

    @Nullable
    @Override
    public final String getUserId() {
        // 取安装来源包名并缓存
        Context context = ReportSdk.appContext;
        // Cached in InstallSource; a failed or null lookup is stored as an empty string, so the
        // package manager is asked only while the cache is null.
        String installer = InstallSource.installerPackage;
        if (installer == null) {
            try {
                InstallSource.installerPackage = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            } catch (Exception ignored) {
            }
            if (InstallSource.installerPackage == null) {
                InstallSource.installerPackage = "";
            }
            installer = InstallSource.installerPackage;
        }
        return installer;
    }

    @Override
    public final String getChannel() {
        return AppInfoUtils.getChannel(ReportSdk.appContext);
    }
}
