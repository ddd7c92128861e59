/*
 * Sorts document list entries in place using one shared mode held in sortType, which callers set
 * before calling sortList. Directory entries are keyed by their file's last-modified time or name.
 * Other entries are keyed by their entity's time fields or topic. Any item missing these values
 * gets a null key, and Kotlin's sort ordering places null keys before all non-null ones.
 */
package com.telrifen.cjsbds.ixrozo.manger

import com.ixrozo.pay.utils.PinyinUtils
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean

abstract class DocumentSortManager {
    companion object {
        @JvmField
        var sortType = 3

        @JvmStatic
        fun sortList(list: ArrayList<DocumentFileBean>) {
            when (sortType) {
                // most recently modified first
                1 -> {
                    if (list.size > 1)
                        list.sortByDescending {
                            if (it.isDir)
                                it.documentDirBean?.file?.lastModified()
                            else {
                                // A modifyTime of 0 is treated as unset and time is used instead,
                                // e.g. modifyTime 0 and time 500 gives key 500; with a null entity
                                // the comparison is false and the key is null.
                                if (it.entity?.modifyTime == 0L)
                                    it.entity?.time
                                else
                                    it.entity?.modifyTime
                            }
                        }
                }
                // least recently modified first
                2 -> {
                    if (list.size > 1)
                        list.sortBy {
                            if (it.isDir)
                                it.documentDirBean?.file?.lastModified()
                            else {
                                if (it.entity?.modifyTime == 0L)
                                    it.entity?.time
                                else
                                    it.entity?.modifyTime
                            }
                        }
                }
                // newest first
                3 -> {
                    // Unlike modes 1 and 2, non-directory entries here are keyed by time alone and
                    // modifyTime is ignored.
                    if (list.size > 1)
                        list.sortByDescending {
                            if (it.isDir)
                                it.documentDirBean?.file?.lastModified()
                            else {
                                it.entity?.time
                            }
                        }
                }
                // oldest first
                4 -> {
                    if (list.size > 1)
                        list.sortBy {
                            if (it.isDir)
                                it.documentDirBean?.file?.lastModified()
                            else {
                                it.entity?.time
                            }
                        }
                }
                // name, descending
                6 -> {
                    if (list.size > 1)
                        list.sortByDescending {
                            // Directories sort by raw file name while other entries sort by the
                            // lowercased PinyinUtils.getPinyinFirstLetters result for the topic,
                            // so both kinds of string are compared in one order.
                            if (it.isDir)
                                it.documentDirBean?.file?.name
                            else
                                PinyinUtils.getPinyinFirstLetters(it.entity?.topic).lowercase()
                        }
                }
                // name, ascending
                5 -> {
                    if (list.size > 1)
                        list.sortBy {
                            if (it.isDir)
                                it.documentDirBean?.file?.name
                            else
                                PinyinUtils.getPinyinFirstLetters(it.entity?.topic).lowercase()
                        }
                }
                else -> {
                    if (list.size > 1)
                        list.sortBy {
                            // Directories are not special-cased here, so any entry whose entity is
                            // null gets a null key and lands at the front.
                            it.entity?.time
                        }
                }
            }
        }
    }
}
