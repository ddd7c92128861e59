/*
 * Shows an upgrade prompt built from intent extras (version name, description, APK path), with the
 * app label and icon read from the package manager. An extra_force of 1 makes the prompt
 * mandatory: back presses are ignored, and the close button is neither made visible nor given a
 * click handler. Any other value shows the close button, which finishes the activity. The upgrade
 * button passes the APK path to UpgradeApkClickListener.
 */
package com.norronia.report.sdk;

import com.norronia.app.report.sdk.R;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.app.report.sdk.R;

public class AppUpgradeActivity extends Activity {
    /**
     * An intent without extra_force counts as not forced.
     */
    public static final int DEFAULT_FORCE = 0;
    public int forceFlag = DEFAULT_FORCE;

    @Override
    public final void onBackPressed() {
        if (forceFlag != 1) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fun_report_app_upgrade_activity);
        forceFlag = getIntent().getIntExtra("extra_force", DEFAULT_FORCE);
        String appVersionName = getIntent().getStringExtra("extra_app_version_name");
        String appContent = getIntent().getStringExtra("extra_app_content_description");
        String apkFilePath = getIntent().getStringExtra("extra_apk_file_path");
        ImageView appIconView = findViewById(R.id.app_icon);
        TextView appVersionView = findViewById(R.id.app_version);
        TextView appContentView = findViewById(R.id.app_content);
        appContentView.setText(appContent);
        findViewById(R.id.upgrade).setOnClickListener(new UpgradeApkClickListener(this, apkFilePath));
        if (forceFlag != 1) {
            findViewById(R.id.close).setVisibility(View.VISIBLE);
            findViewById(R.id.close).setOnClickListener(v -> finish());
        }
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // Text reads as label, " V", then version name, so label Reader with version 2.1 shows
            // "Reader V2.1"; a lookup failure is printed and leaves both views unset.
            appVersionView.setText(getResources().getString(packageInfo.applicationInfo.labelRes) + " V" + appVersionName);
            appIconView.setImageDrawable(packageManager.getApplicationIcon(getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
