/*
 * Drives a directory-browsing screen in which each directory level is a
 * DirectoryMoveManagerFragment in one container, told its path through the
 * "fragment_directory_path" argument. On a fresh start it adds the root level and records the root
 * as the view model's current file. Each event from the view model's state flow that carries a
 * file pushes a new level onto the back stack and retitles the screen. Back, from the arrow or the
 * system, runs navigateBack, which finishes at the root and otherwise steps the view model to the
 * parent and pops one level, so currentFile and the back stack must stay in step.
 */
package com.telrifen.cjsbds.ixrozo.document.move

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.DocumentDirUtils
import com.telrifen.cjsbds.databinding.ActivityDirectoryMoveManagerBinding
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.setOnViewClick
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import java.io.File

class DirectoryManagerActivityView : ActivityView() {
    /**
     * Null until inflateBinding runs; the safe calls below skip UI work while it is null.
     */
    private var binding: ActivityDirectoryMoveManagerBinding? = null

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        binding = ActivityDirectoryMoveManagerBinding.inflate(inflater)
        return binding as ActivityDirectoryMoveManagerBinding
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Cancel finishes the activity from any level without popping the back stack.
        binding?.tvCancel?.setOnViewClick {
            activity.finish()
        }
        binding?.ivBack?.setOnViewClick {
            navigateBack(this@DirectoryManagerActivityView)
        }
        // 要显示的目录
        val path = DocumentDirUtils.getRootDir()
        // After a recreation the restored fragments stay; currentFile and the title follow the
        // level on top, and the replayed last event is dropped below.
        val shown = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view)
        // The root level is added without addToBackStack, so popBackStack can never remove it.
        if (shown == null) {
            (viewModel as? DirectoryMoveManagerActivityVM?)?.updateCurrentFile(File(path))

            val bundle = Bundle()
            bundle.putString("fragment_directory_path", path)
            val fragment = DirectoryMoveManagerFragment()
            fragment.arguments = bundle
            activity.supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container_view, fragment)
                .commitAllowingStateLoss()
        } else {
            // Falls back to the root path when the restored fragment has no path argument.
            val shownFile = File(shown.arguments?.getString("fragment_directory_path") ?: path)
            (viewModel as? DirectoryMoveManagerActivityVM?)?.updateCurrentFile(shownFile)
            // The root keeps the layout's title; a deeper level such as .../docs/work shows
            // "work".
            if (shownFile.path != path) binding?.tvTitle?.text = shownFile.name
        }

        // 进入子目录时替换 Fragment 并加入返回栈
        activity.lifecycleScope.launch {
            // An exception thrown while collecting is caught here and ends the collection, so
            // later events are not acted on.
            runCatching {
                (viewModel as? DirectoryMoveManagerActivityVM?)?.state
                    ?.flowWithLifecycle(owner.lifecycle, Lifecycle.State.CREATED)
                    ?.drop(if (shown != null) 1 else 0)?.collect { event ->
                        event?.file?.let { file ->
                            (viewModel as? DirectoryMoveManagerActivityVM?)?.updateCurrentFile(file)
                            binding?.tvTitle?.text = file.name
                            LogHelper.log("DirectoryManagerActivityView", "replace fragment path = ${file.path}")
                            // A new fragment replaces the shown one and its back stack entry is
                            // named by the path, so one pop returns exactly one level.
                            val fragment = DirectoryMoveManagerFragment()
                            val bundle = Bundle()
                            bundle.putString("fragment_directory_path", file.path)
                            fragment.arguments = bundle
                            activity.supportFragmentManager.beginTransaction()
                                .replace(R.id.fragment_container_view, fragment)
                                .addToBackStack(file.path)
                                .commitAllowingStateLoss()
                        }
                    }
            }
        }
        // Always enabled, so system back never falls through to the default finish and always goes
        // through navigateBack.
        activity.onBackPressedDispatcher
            .addCallback(owner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack(this@DirectoryManagerActivityView)
                }
            })
    }

    companion object {
        /**
         * Example: from root/a/b, backToParent sets root/a, the title becomes "a" and one level is
         * popped; from root/a the parent is the root, so the title becomes the home_page string.
         */
        private fun navigateBack(view: DirectoryManagerActivityView) {
            // Compares path strings; at the root nothing is popped and the activity finishes.
            if ((view.viewModel as? DirectoryMoveManagerActivityVM?)?.currentFile?.path.toString() == DocumentDirUtils.getRootDir()) {
                view.activity.finish()
                return
            } else {
                (view.viewModel as? DirectoryMoveManagerActivityVM?)?.backToParent()
            }
            (view.viewModel as? DirectoryMoveManagerActivityVM?)?.currentFile?.let {
                val atRoot =
                    (view.viewModel as? DirectoryMoveManagerActivityVM?)?.currentFile?.path.toString() == DocumentDirUtils.getRootDir()
                view.binding?.tvTitle?.text = if (atRoot) {
                    ResourceUtil.getString(R.string.home_page)
                } else {
                    it.name
                }
                // The pop runs only when currentFile is non-null, after the view model has already
                // moved to the parent.
                view.activity.supportFragmentManager.popBackStack()
            }
        }
    }
}
