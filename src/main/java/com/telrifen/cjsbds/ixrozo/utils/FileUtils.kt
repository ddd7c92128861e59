/*
 * Recursive directory helpers built on java.io.File for copying, deleting, moving, renaming and
 * listing subdirectories. moveDirectory first tries a single rename and, if that is refused, falls
 * back to copyDirectory followed by deleteDirectory. Copy failures surface as IOException, which
 * moveDirectory turns into false, while deletion failures are only logged or ignored.
 */
package com.telrifen.cjsbds.ixrozo.utils

import com.talmevan.kitcommon.log.LogHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * 文件夹操作工具类
 */
object FileUtils {
    /**
     * 递归复制目录
     * 
     * @param source 源目录
     * @param target 目标目录
     * @throws IOException 当复制过程中发生I/O错误时抛出
     */
    @Throws(IOException::class)
    fun copyDirectory(source: File, target: File) {
        // Missing parents are created too; an existing target is reused, and same-named files in
        // it are overwritten.
        if (!target.exists()) {
            if (!target.mkdirs()) {
                throw IOException("无法创建目录: ${target.path}")
            }
        }
        // listFiles gives null when source is not a readable directory, so nothing is copied and
        // no error is raised.
        val files = source.listFiles()
        files?.forEach { file ->
            val targetFile = File(target, file.name)
            if (!file.isDirectory) {
                FileInputStream(file).use { inputStream ->
                    FileOutputStream(targetFile).use { outputStream ->
                        val buffer = ByteArray(8192)
                        var bytesRead: Int
                        // read returns -1 at end of stream, ending the loop; each chunk of up to
                        // 8192 bytes is written as read.
                        while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                            outputStream.write(buffer, 0, bytesRead)
                        }
                    }
                }
            } else {
                copyDirectory(file, targetFile)
            }
        }
    }

    /**
     * 递归删除目录
     * 
     * @param dir 要删除的目录
     */
    fun deleteDirectory(dir: File) {
        if (!dir.exists()) return
        
        // Children go first because File.delete only removes empty directories.
        dir.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                deleteDirectory(file)
            } else {
                if (!file.delete()) {
                    LogHelper.d("FileUtils", "警告: 无法删除文件 ${file.path}")
                }
            }
        }
        // The result is not checked, so a directory with an undeletable child stays in place
        // silently.
        dir.delete()
    }

    /**
     * 移动文件夹到目标目录
     * 
     * @param sourceDir 要移动的源文件夹
     * @param targetDir 目标文件夹
     * @return 移动是否成功
     */
    fun moveDirectory(sourceDir: File, targetDir: File): Boolean {
        // 参数校验
        if (!sourceDir.exists() || !sourceDir.isDirectory) {
            LogHelper.d("FileUtils", "错误：源文件夹不存在或不是文件夹")
            return false
        }
        if (!targetDir.exists()) {
            LogHelper.d("FileUtils", "错误：目标文件夹不存在")
            return false
        }

        // 构建目标路径（整个文件夹移动）
        val targetPath = File(targetDir, sourceDir.name)

        // Example: sourceDir /a/photos with targetDir /b gives /b/photos as the destination.
        return try {
            // 尝试直接重命名
            if (sourceDir.renameTo(targetPath)) {
                LogHelper.d("FileUtils", "文件夹已直接移动: ${sourceDir.path} -> ${targetPath.path}")
                true
            } else {
                // 重命名失败时使用递归复制+删除
                LogHelper.d("FileUtils", "直接移动失败，使用递归复制方式...")
                copyDirectory(sourceDir, targetPath)
                // Runs only if the copy threw nothing; its failures are not reported, so true can
                // come back while parts of the source remain.
                deleteDirectory(sourceDir)
                LogHelper.d("FileUtils", "文件夹移动完成: ${sourceDir.path} -> ${targetPath.path}")
                true
            }
        } catch (e: IOException) {
            // Only IOException is caught; other exceptions reach the caller.
            LogHelper.e("FileUtils", "移动异常: ${e.message}")
            false
        }
    }

    /**
     * 重命名文件夹
     * 
     * @param sourceDir 源目录
     * @param newName 新目录名称
     * @return 重命名结果：true重命名成功false重命名失败
     */
    fun renameDirectory(sourceDir: File, newName: String): Boolean {
        if (!sourceDir.exists() || !sourceDir.isDirectory) {
            return false
        }
        val newDir = File(sourceDir.parentFile, newName)
        if (newDir.exists()) {
            // 新目录名称已存在，返回失败
            return false
        }
        return sourceDir.renameTo(newDir)
    }


    /**
     * 获取所有子文件夹：深度遍历目录树
     * @param filter 额外的过滤条件
     * @return 所有子文件夹列表
     */
    fun File.getAllChildDir(filter: (File) -> Boolean): List<File> {
        // A regular file or missing path yields an empty list rather than an error.
        if (!this.isDirectory) return emptyList()

        val directory = this
        // walk is top-down and includes the start directory itself, hence the inequality filter;
        // for root/a/b the result is [root/a, root/a/b].
        return directory.walk()  // 获取所有子文件和子目录
            .maxDepth(Int.MAX_VALUE)  // 遍历所有层级
            .filter { it.isDirectory }  // 过滤出目录
            .filter { it != directory }  // 排除根目录本身
            .filter(filter)  // 按调用方条件过滤
            .toList() // 转为列表返回
    }
}
