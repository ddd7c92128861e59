/*
 * Serves no data: query, insert, update, delete and getType all return null or 0. Its onCreate
 * runs while the process starts, so the activity tracker can be registered before the app calls
 * XHReportSdk.init.
 */
package com.norronia.report.sdk;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Captures the application reference and registers the activity tracker when the provider is created.
 */
public class XHLifecycleProvider extends ContentProvider {

    @Override
    public final boolean onCreate() {
        Context context = getContext();
        // Any other context type skips setup, and XHReportSdk.init then sets the application and
        // registers the tracker itself.
        if (context instanceof Application) {
            ReportSdkCore.application = (Application) context;
            ReportSdkCore.activityTracker = new ActivityLifecycleTracker();
            ReportSdkCore.application.registerActivityLifecycleCallbacks(ReportSdkCore.activityTracker);
        }
        return false;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
