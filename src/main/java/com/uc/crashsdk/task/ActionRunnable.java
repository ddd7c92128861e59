/*
 * Wraps an integer action code and an optional argument array, and sends the code to the handler
 * that owns it. run() serves the asynchronous codes: it forwards ranges of codes to CrashConfig,
 * WaRecords, CrashCore or TaskHandler, and handles a few inline, such as refreshing native info,
 * detecting an upgrade and resetting stats, building and submitting a report, and flushing
 * buffers. runSync() serves the synchronous codes on the caller's thread and returns whether the
 * work succeeded; those codes read, merge, upload or rewrite stats record files and process
 * counter files. All shared state lives in static fields of CrashConfig, CrashState, WaRecords and
 * CrashStats. Arguments are cast by position, so each caller must supply the types its code
 * expects.
 */
package com.uc.crashsdk.task;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

import app.coroutines.util.StringAndSurfaceHelpers;

import com.uc.crashsdk.CrashConfig;
import com.uc.crashsdk.CrashCore;
import com.uc.crashsdk.CrashState;
import com.uc.crashsdk.CrashStats;
import com.uc.crashsdk.JNIBridge;
import com.uc.crashsdk.SdkInfo;
import com.uc.crashsdk.export.CustomInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Pairs one action code with its arguments; the same instance can be executed through run() or
 * runSync(), depending on whether the caller needs a result.
 */
public class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run() or runSync(); a code outside the recognized sets is logged as
     * unknown and does nothing.
     */
    public final int action;
    /**
     * Null when built with the one-argument constructor, so any action that indexes into it must
     * be created with the two-argument constructor.
     */
    public final Object[] arguments;

    public ActionRunnable(int i) {
        this.action = i;
        this.arguments = null;
    }

    public ActionRunnable(int i, Object[] args) {
        this.action = i;
        this.arguments = args;
    }

    @Override
    public final String toString() {
        // Appends the code so that the unknown-runnable log lines show which action was received.
        return super.toString() + "@action_" + this.action;
    }

    @Override
    public final void run() {
        // Codes 10, 500, 700, 800, 201 and 202 are tested first; every other code falls through to
        // the range switches below.
        int i = this.action;
        if (i != 10) {
            if (i != 500) {
                if (i != 700) {
                    if (i != 800) {
                        if (!(i == 201 || i == 202)) {
                            switch (i) {
                                case 100:
                                case 101:
                                case 102:
                                case 103:
                                case 104:
                                    // Codes 100 to 104 are handled entirely by CrashConfig, which
                                    // receives the code but not the arguments.
                                    CrashConfig.runAction(this.action);
                                    return;
                                default:
                                    switch (i) {
                                        case 301:
                                        case 302:
                                        case 303:
                                            // Codes 301 to 303 go to WaRecords together with their
                                            // arguments.
                                            WaRecords.runAction(this.action, this.arguments);
                                            return;
                                        default:
                                            switch (i) {
                                                case 401:
                                                case 402:
                                                case 403:
                                                    // Codes 401 to 403 break out of this inner switch
                                                    // and reach the CrashCore call after it, so they get
                                                    // the same handling as 405 to 416; 404 is not listed
                                                    // and lands in the unknown-code branch.
                                                    break;
                                                default:
                                                    switch (i) {
                                                        case 405:
                                                        case 406:
                                                        case 407:
                                                        case 408:
                                                        case 409:
                                                        case 410:
                                                        case 411:
                                                        case 412:
                                                        case 413:
                                                        case 414:
                                                        case 415:
                                                        case 416:
                                                            CrashCore.runAsyncAction(this.action, this.arguments);
                                                            return;
                                                        default:
                                                            // An unrecognized code throws nothing; the runnable
                                                            // only logs and returns.
                                                            CrashLog.error("crashsdk", "Unknown async runnable: " + toString());
                                                            return;
                                                    }
                                            }
                                            CrashCore.runAsyncAction(this.action, this.arguments);
                                            return;
                                    }
                            }
                        } else {
                            int i3 = this.action;
                            if (i3 == 201) {
                                // Code 201 pushes the current custom-info flags to the native
                                // layer when the native library is loaded and native info is
                                // enabled, and times that call.
                                CrashLog.info("Begin update info ...");
                                long currentTimeMillis = System.currentTimeMillis();
                                if (CrashConfig.nativeLoaded && CrashState.nativeInfoEnabled) {
                                    CustomInfo customInfo = SdkInfo.customInfo;
                                    // The flags go as an int and the extra value as text; when the
                                    // native side is skipped, onInfoUpdated still runs below.
                                    JNIBridge.nativeCmd(11, customInfo.nativeInfoFlags, String.valueOf(customInfo.nativeInfoExtra), null);
                                }
                                CrashLog.info("Update info took " + (System.currentTimeMillis() - currentTimeMillis) + "");
                                CrashState.onInfoUpdated();
                            } else if (i3 == 202) {
                                // Code 202 compares the running version string with the one stored
                                // on disk to detect an upgrade.
                                CrashState.ensureInitialized();
                                // For example, version "3.1", sub version "2" and build sequence
                                // 77 give "3.1/2/77".
                                String version = SdkInfo.getVersion() + "/" + SdkInfo.getSubVersion() + "/"
                                        + SdkInfo.getBuildSeq();
                                // The stored version is read from disk at most once per process,
                                // with lastVersionLoaded caching it; a missing value becomes an
                                // empty string, so the equals below never sees null.
                                if (!CrashState.lastVersionLoaded) {
                                    // When no version file path is configured, it defaults to the
                                    // data directory.
                                    if (CrashConfig.versionFilePath == null) {
                                        CrashConfig.versionFilePath = SdkInfo.getDataDir() + "";
                                    }
                                    String lastVersion = VersionFile.read(CrashConfig.versionFilePath);
                                    CrashState.lastVersion = lastVersion;
                                    CrashState.lastVersionLoaded = true;
                                    if (lastVersion == null) {
                                        CrashState.lastVersion = "";
                                    }
                                }
                                if (CrashConfig.nativeLoaded) {
                                    // The previous version goes to the native layer before the
                                    // file is possibly overwritten below.
                                    JNIBridge.set(128, CrashState.lastVersion);
                                }
                                // Any difference counts as a new version, including a first run
                                // where the stored value is empty.
                                boolean isNewVersion = !version.equals(CrashState.lastVersion);
                                if (isNewVersion) {
                                    if (CrashConfig.versionFilePath == null) {
                                        CrashConfig.versionFilePath = SdkInfo.getDataDir() + "";
                                    }
                                    // The new version is written even when old stats are kept, so
                                    // the next start compares against it.
                                    VersionFile.write(CrashConfig.versionFilePath, version);
                                }
                                // Old stats are wiped on an upgrade only when the custom info asks
                                // for it.
                                if (isNewVersion && SdkInfo.customInfo.deleteOldStatsOnNewVersion) {
                                    CrashLog.info("Is new version ('" + CrashState.lastVersion + "' -> '" + version + "'), deleting old stats data!");
                                    CrashConfig.deleteStatsFiles(SdkInfo.getDataDir());
                                    // The exit-state flags are cleared so that last-exit data from
                                    // the previous version is not reported for the new one.
                                    CrashConfig.isNewVersion = true;
                                    CrashConfig.lastExitInForeground = false;
                                    CrashConfig.lastExitInBackground = false;
                                    CrashConfig.lastExitRecorded = false;
                                    CrashConfig.lastExitByJava = false;
                                    CrashConfig.lastExitByNative = false;
                                    CrashConfig.lastExitByAnr = false;
                                    // Files in the data directory are matched against these seven
                                    // suffixes and four exact names.
                                    String[] suffixes = {"", "", "", "", "", "", ""};
                                    String[] names = {"", "authu", "statu", "poli"};
                                    // listFiles returns null when the directory is missing or
                                    // unreadable, in which case nothing is deleted.
                                    File[] listFiles = new File(SdkInfo.getDataDir()).listFiles();
                                    if (listFiles != null) {
                                        int length = listFiles.length;
                                        int i4 = 0;
                                        while (i4 < length) {
                                            File file = listFiles[i4];
                                            String name = file.getName();
                                            // a file is deleted if its name ends with a suffix or equals one of the names
                                            boolean matches = false;
                                            // The bounds 7 and 4 must match the array lengths
                                            // above; changing an array without its bound would
                                            // skip entries or index past the end.
                                            for (int i5 = 0; i5 < 7; i5++) {
                                                if (name.endsWith(suffixes[i5])) {
                                                    matches = true;
                                                    break;
                                                }
                                            }
                                            if (!matches) {
                                                for (int i2 = 0; i2 < 4; i2++) {
                                                    if (name.equals(names[i2])) {
                                                        matches = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (matches) {
                                                CrashLog.info("delete file: " + file.getPath());
                                                FileUtil.delete(file);
                                            }
                                            i4++;
                                        }
                                    }
                                    // resetState runs only on this upgrade path, after the
                                    // matching files are deleted.
                                    CrashConfig.resetState();
                                }
                            }
                        }
                    } else if (i != 800) {
                        Context context = FileUtil.context;
                    } else {
                        // Code 800 flushes FileUtil's pending work.
                        FileUtil.flushPending();
                    }
                } else if (i != 700) {
                    HashMap processCounts = CrashStats.processCounts;
                } else {
                    // Code 700 flushes CrashStats.
                    CrashStats.flush();
                }
            } else if (i != 500) {
                boolean enabled = ReportBuilder.enabled;
            } else {
                // Code 500 builds under ReportBuilder.lock and clears pendingReport first, so a
                // report left over from an earlier run is never resubmitted; build receives true
                // when the SDK is not active.
                synchronized (ReportBuilder.lock) {
                    ReportBuilder.pendingReport = null;
                    ReportBuilder.build(!CrashConfig.isActive());
                    // Only a non-empty report is submitted.
                    if (FileUtil.isNotEmpty(ReportBuilder.pendingReport)) {
                        WaRecords.submitReport(ReportBuilder.pendingReport);
                    }
                }
            }
        } else {
            // Code 10 is delegated to TaskHandler with the raw arguments.
            TaskHandler.handle(this.action, this.arguments);
        }
    }

    /**
     * The synchronous counterpart of run() performs the action on the caller's thread and returns
     * whether it succeeded; unknown codes log an error and return false.
     */
    public final boolean runSync() {
        int i = this.action;
        if (i == 451 || i == 452) {
            return CrashCore.runSyncAction(this.action, this.arguments);
        }
        // Any code other than 751 to 753 must be in 351 to 354 to continue; the break leads into
        // the second switch, which does the work.
        if (!(i == 751 || i == 752 || i == 753)) {
            switch (i) {
                case 351:
                case 352:
                case 353:
                case 354:
                    break;
                default:
                    CrashLog.error("crashsdk", "Unknown sync runnable: " + toString());
                    return false;
            }
            Object[] args = this.arguments;
            switch (this.action) {
                case 351: {
                    // Code 351 expects a String path and an Integer type; type 1 is recorded at
                    // most once per process through startupRecorded, and any type other than 4
                    // puts a fresh item in front of the items already stored in the file.
                    String path = (String) args[0];
                    int type = ((Integer) args[1]).intValue();
                    if (type == 1) {
                        // the startup item is only recorded once
                        if (WaRecords.startupRecorded) {
                            return false;
                        }
                        WaRecords.startupRecorded = true;
                    }
                    File file = new File(path);
                    ArrayList<WaRecords.WaItem> items = WaRecords.readItems(file, "", 100);
                    if (type != 4) {
                        WaRecords.WaItem item = new WaRecords.WaItem("", false, false);
                        if (type == 1) {
                            item.set("", String.valueOf(CrashConfig.getLaunchType()));
                            // ensureStateLoaded is called before each flag read so the flags come
                            // from persisted state even on the first call.
                            CrashConfig.ensureStateLoaded();
                            boolean byJava = CrashConfig.lastExitByJava;
                            CrashConfig.ensureStateLoaded();
                            boolean byNative = CrashConfig.lastExitByNative;
                            CrashConfig.ensureStateLoaded();
                            boolean byAnr = CrashConfig.lastExitByAnr;
                            CrashConfig.ensureStateLoaded();
                            int exitCode;
                            if (CrashConfig.lastExitInBackground) {
                                // Background exits map to 12, 14 or 16 for a Java, native or ANR
                                // crash, checked in that order, and otherwise to 98; foreground
                                // exits map to 11, 13, 15 or 97; with neither flag set the code is
                                // 1. For example, a native crash in the foreground gives 13.
                                exitCode = byJava ? 12 : byNative ? 14 : byAnr ? 16 : 98;
                            } else {
                                CrashConfig.ensureStateLoaded();
                                exitCode = CrashConfig.lastExitInForeground ? (byJava ? 11 : byNative ? 13 : byAnr ? 15 : 97) : 1;
                            }
                            item.set("", String.valueOf(exitCode));
                        } else if (type == 3) {
                            item.set("", "1");
                            item.set("", "1");
                        } else if (type == 2) {
                            item.set("", "1");
                        }
                        item.set("", CrashCore.getRunInfo());
                        // Records "1" while the SDK is active and "0" otherwise.
                        item.set("", !CrashConfig.isActive() ? "0" : "1");
                        WaRecords.addCommonFields(item);
                        items.add(0, item);
                    }
                    // The file is emptied after the upload attempt and rewritten in storage form
                    // only if the upload failed, so uploaded items are not sent twice.
                    if (!items.isEmpty()) {
                        StringBuilder builder = WaRecords.serialize(items, true, false);
                        boolean uploaded = WaRecords.upload(CrashCore.statsUploadUrl, builder.toString());
                        FileUtil.writeFile(file, "");
                        if (!uploaded) {
                            FileUtil.writeFile(file, WaRecords.serialize(items, false, true).toString());
                        }
                    }
                    return true;
                }
                case 352: {
                    File file = new File((String) args[0]);
                    // Code 352 merges the items in the file into the in-memory pendingItems map,
                    // keyed by one field; items without that key are skipped.
                    ArrayList<WaRecords.WaItem> items = WaRecords.readItems(file, "", 30);
                    HashMap<String, WaRecords.WaItem> pending = WaRecords.pendingItems;
                    for (WaRecords.WaItem item : items) {
                        String key = (String) item.fields.get("");
                        if (FileUtil.isEmpty(key)) {
                            continue;
                        }
                        WaRecords.WaItem existing = pending.get(key);
                        // The first item seen for a key is stored as is; later ones with the same
                        // key are merged into it.
                        if (existing == null) {
                            pending.put(key, item);
                            continue;
                        }
                        // A duplicate is dropped with a warning when the existing entry is not
                        // mergeable.
                        if (!existing.mergeable) {
                            CrashLog.warn("WaItem '" + existing.name + "' is not mergable!", null);
                            continue;
                        }
                        for (String field : (Set<String>) item.fields.keySet()) {
                            // Fields that match the prefix overwrite the existing value; any other
                            // field is parsed as a number, with non-zero values below 100 added to
                            // the existing count (3 is added, 150 is dropped) and a value that
                            // parses to zero overwriting.
                            if (field.startsWith("")) {
                                existing.set(field, (String) item.fields.get(field));
                                continue;
                            }
                            long value = FileUtil.parseLong((String) item.fields.get(field));
                            if (value != 0L) {
                                if (value < 100L) {
                                    existing.add(field, value);
                                }
                                continue;
                            }
                            existing.set(field, (String) item.fields.get(field));
                        }
                    }
                    StringBuilder builder = WaRecords.serialize(pending.values(), true, false);
                    boolean uploaded = WaRecords.upload(CrashCore.statsUploadUrl, builder.toString());
                    FileUtil.writeFile(file, "");
                    // pendingItems is cleared only when the upload or the rewrite to disk
                    // succeeded; if both fail, the map keeps the items for the next call.
                    if (uploaded || FileUtil.writeFile(file, WaRecords.serialize(pending.values(), false, true).toString())) {
                        pending.clear();
                    }
                    return true;
                }
                case 353: {
                    // Code 353 increments a counter record identified by two strings, creating the
                    // record if it is absent, then rewrites the whole stats file.
                    String first = (String) args[0];
                    String second = (String) args[1];
                    boolean countFirstFlag = ((Boolean) args[2]).booleanValue();
                    boolean countSecondFlag = ((Boolean) args[3]).booleanValue();
                    File file = new File(WaRecords.getStatsFilePath());
                    ArrayList<WaRecords.WaItem> items = WaRecords.readItems(file, "", 30);
                    String key = StringAndSurfaceHelpers.concat(first, second);
                    WaRecords.WaItem found = null;
                    for (WaRecords.WaItem candidate : items) {
                        // The two stored fields are joined with String.concat, with null taken as
                        // empty, so "ab"+"c" and "a"+"bc" give the same text and match the same
                        // record.
                        String keyStart = (String) candidate.fields.get("");
                        if (keyStart == null) {
                            keyStart = "";
                        }
                        String keyEnd = (String) candidate.fields.get("");
                        if (keyEnd == null) {
                            keyEnd = "";
                        }
                        if (key.equals(keyStart.concat(keyEnd))) {
                            found = candidate;
                            break;
                        }
                    }
                    if (found == null) {
                        // A new record holds both strings plus the common fields and goes at the
                        // end of the list.
                        found = new WaRecords.WaItem("", false, true);
                        found.set("", first);
                        found.set("", second);
                        WaRecords.addCommonFields(found);
                        items.add(found);
                    }
                    // cnt always grows by one, and each true flag adds one to a further field.
                    found.add("cnt", 1L);
                    if (countFirstFlag) {
                        found.add("", 1L);
                    }
                    if (countSecondFlag) {
                        found.add("", 1L);
                    }
                    // The result tells whether the rewritten file was saved.
                    return FileUtil.writeFile(file, WaRecords.serialize(items, false, false).toString());
                }
                case 354: {
                    File file = new File((String) args[0]);
                    // Code 354 uploads the file contents, empties the file only on success, and
                    // returns the upload result.
                    StringBuilder builder = WaRecords.serialize(WaRecords.readItems(file, "", 30), true, false);
                    boolean uploaded = WaRecords.upload(CrashCore.statsUploadUrl, builder.toString());
                    if (uploaded) {
                        FileUtil.writeFile(file, "");
                    }
                    return uploaded;
                }
                default:
                    return false;
            }
        } else {
            Object[] args = this.arguments;
            switch (this.action) {
                case 751:
                    // Code 751 expects two Integers and returns whatever CrashStats.addCount
                    // reports.
                    return CrashStats.addCount(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue());
                case 752:
                    // Code 752 moves per-counter values from a process file into the in-memory
                    // processCounts map while holding the counterNames lock.
                    CrashStats.ensureLoaded();
                    synchronized (CrashStats.counterNames) {
                        File file = new File((String) args[0]);
                        StringBuffer buffer = CrashStats.readFile(file);
                        if (!(buffer == null || buffer.length() == 0)) {
                            // The process name sits between the first "[" and the next "]"; for
                            // example, a buffer starting with "[main]" yields "main".
                            int indexOf = buffer.indexOf("[");
                            if (indexOf < 0) {
                                CrashLog.warn("Can not found process name start!", null);
                            } else {
                                int i2 = indexOf + 1;
                                int indexOf2 = buffer.indexOf("]", i2);
                                if (indexOf2 < 0) {
                                    CrashLog.warn("Can not found process name end!", null);
                                } else {
                                    String processName = buffer.substring(i2, indexOf2);
                                    int i3 = 0;
                                    boolean changed = false;
                                    try {
                                        while (true) {
                                            SparseArray<String> counterNames = CrashStats.counterNames;
                                            if (i3 >= counterNames.size()) {
                                                // Reaching the end of counterNames returns true, and
                                                // the finally block still writes the buffer back if
                                                // any counter was moved.
                                                return true;
                                            }
                                            int keyAt = counterNames.keyAt(i3);
                                            String str = counterNames.get(keyAt);
                                            int count = CrashStats.readCount(buffer, str);
                                            if (count > 0) {
                                                WaRecords.addProcessCount(keyAt, count, processName);
                                                synchronized (CrashStats.processCounts) {
                                                    SparseIntArray sparseIntArray = (SparseIntArray) CrashStats.processCounts.get(processName);
                                                    if (sparseIntArray == null) {
                                                        sparseIntArray = new SparseIntArray();
                                                        CrashStats.processCounts.put(processName, sparseIntArray);
                                                    }
                                                    // Counts accumulate per process name and counter key
                                                    // across calls.
                                                    sparseIntArray.put(keyAt, count + sparseIntArray.get(keyAt, 0));
                                                }
                                                // Each moved counter is zeroed in the buffer so a
                                                // later pass does not count it twice.
                                                CrashStats.writeCount(buffer, str, 0);
                                                changed = true;
                                            }
                                            i3++;
                                        }
                                    } finally {
                                        if (changed) {
                                            CrashStats.writeFile(file, buffer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // An empty or unreadable file and missing brackets all end here with false.
                    return false;
                case 753:
                    File file2 = new File((String) args[0]);
                    // Code 753 returns true whenever the file existed before the delete call, and
                    // false otherwise.
                    if (file2.exists()) {
                        file2.delete();
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }
    }
}
