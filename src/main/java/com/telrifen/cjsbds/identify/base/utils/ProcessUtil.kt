/*
 * Finds the name of the current process in two independent ways. readCmdline reads the cmdline
 * file under a proc path built from the current pid. getProcessName asks ActivityManager for the
 * running processes and matches them by pid. Neither method keeps state, and both return an empty
 * string rather than throwing when they find no name.
 */
package com.telrifen.cjsbds.identify.base.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

object ProcessUtil {
    /**
     * Read cmdline to get the real process name.
     * 通过读取proc/PID/cmdline节点获得真正的进程名
     */
    fun readCmdline(): String {
        // This stays empty when the file is missing, is not a regular file, cannot be read or
        // yields no characters.
        var processName = ""
        val file = File(
            "proc" + File.separator + Process.myPid().toString() + File.separator + "cmdline"
        )
        if (!file.exists()) return processName
        if (file.isFile) {
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(InputStreamReader(FileInputStream(file)))
                // Only one read of at most 1024 characters is made, so a longer command line is
                // cut off.
                val chars = CharArray(1024)
                if (reader.read(chars) > 0) {
                   // the unused part of the buffer holds NUL characters, trimmed together with whitespace
                   val trim = String(chars).trim { it <= ' ' }
                   processName = trim
                }
            } catch (e: IOException) {
            } finally {
                try {
                    reader?.close()
                } catch (e1: IOException) {
                }
            }
        }
        return processName
    }
    /**
     * 获取当前进程的进程名
     */
    fun getProcessName(ctx: Context): String {
        val pid = Process.myPid()
        val context =
            if (ctx is Application) { ctx } else ctx.applicationContext

        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list gives the empty string.
        val runningApps =
            manager.runningAppProcesses ?: return ""
        var processName = ""
        // The loop does not stop at the first match, so if several entries share the pid, the last
        // one wins.
        for (procInfo in runningApps) {
            if (procInfo == null) continue
            if (procInfo.pid == pid) {
                processName = procInfo.processName
            }
        }
        return processName
    }
}
