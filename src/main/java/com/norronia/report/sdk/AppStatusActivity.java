/*
 * Shows the text of the content extra over the layout, and keeps the layout's own text when the
 * extra is empty, with back presses ignored. While the screen exists ReportFlags.enabled is true,
 * and ActivityLifecycleTracker then finishes every other activity as it is created; onDestroy
 * clears the flag again.
 */
package com.norronia.report.sdk;

import com.norronia.app.report.sdk.R;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.norronia.app.report.sdk.R;

/**
 * Blocking notice screen; its OK button closes all activities and exits the process.
 */
public class AppStatusActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fun_report_app_status_activity);
        TextView contentView = findViewById(R.id.content);
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        findViewById(R.id.ok).setOnClickListener(new CloseClickListener());
        ReportFlags.enabled = true;
    }

    @Override
    public final void onDestroy() {
        ReportFlags.enabled = false;
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
    }
}
