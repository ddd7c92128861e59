/*
 * Opens the system package installer on the downloaded APK when the view is clicked, then reports
 * an event through ReportSdkCore.
 */
package com.norronia.report.sdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public final class UpgradeApkClickListener implements View.OnClickListener {

    public final AppUpgradeActivity activity;
    public final String apkPath;

    public UpgradeApkClickListener(AppUpgradeActivity activity, String apkPath) {
        this.activity = activity;
        this.apkPath = apkPath;
    }

    @Override
    public final void onClick(View v) {
        // 打开安装界面安装下载好的 apk
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the one declared for the provider in the manifest, and the
            // file must lie under a path that provider shares, or getUriForFile throws
            // IllegalArgumentException.
            String authority = this.activity.getPackageName() + ".IxriviaFileProvider";
            File file = new File(this.apkPath);
            apkUri = FileProvider.getUriForFile(this.activity, authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(new File(this.apkPath));
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        this.activity.startActivity(intent);
        // Reported only after startActivity returns. If it throws, no xh_ubc event is sent.
        ReportSdkCore.reportEvent("xh_ubc", null, false);
    }
}
