package com.norronia.report.sdk;

import androidx.core.content.FileProvider;

/**
 * The FileProvider behind the authority <package>.IxriviaFileProvider that UpgradeApkClickListener
 * hands the downloaded APK through (its own class, so it can sit beside the app's other
 * FileProvider in the manifest).
 */
public class UpgradeFileProvider extends FileProvider {
}
