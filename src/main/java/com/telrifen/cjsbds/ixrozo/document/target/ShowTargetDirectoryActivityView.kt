/*
 * Drives folder navigation for the screen. On create it reads the starting path from the intent
 * and stores it as the root and current folder, then adds the first folder fragment unless
 * fragments were restored. It then collects replace events from the ViewModel, and each event that
 * carries a file pushes a new folder fragment onto the back stack. A back press finishes the
 * activity at the root. Otherwise it moves currentFile to the parent and pops one fragment.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.ActivityShowTargetDirBinding
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.log.LogHelper
import java.io.File
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class ShowTargetDirectoryActivityView : ActivityView() {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // After a recreation the restored fragments stay and currentFile follows the one on top.
        val shown = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)
        // A fragment already in the container means the activity was recreated with its back stack
        // intact.
        val restored = shown != null
        activity.intent.getStringExtra("activity_directory_path")
            ?.let { path ->
                val file = File(path)
                (viewModel as? ShowTargetDirectoryActivityVM)?.let {
                    // The starting folder is the root and, unless a restored folder is on top, the
                    // current folder, so a back press here finishes the activity.
                    it.rootFile = file
                    // When restored, the top fragment's own path becomes the current folder rather
                    // than the starting one.
                    it.updateCurrentFile(File(shown?.arguments?.getString("fragment_directory_path") ?: path))
                }
                // Adding again would stack a second root fragment over the restored ones.
                if (restored) return@let
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.add(R.id.fragmentContainerView, ShowTargetDirectoryFragment().apply {
                    arguments = Bundle().apply {
                        putString(
                            "fragment_directory_path",
                            path
                        )
                    }
                }).commitAllowingStateLoss()
            }
        // runCatching swallows any exception thrown during collection, which ends collection
        // without a crash.
        activity.lifecycleScope.launch {
            runCatching {
                (viewModel as? ShowTargetDirectoryActivityVM)?.let {
                    // StateFlow replays its last event to a new collector, and after a recreation
                    // that event's fragment is already restored, so one value is dropped to avoid
                    // pushing it twice.
                    it.replaceEvents.flowWithLifecycle(owner.lifecycle, Lifecycle.State.CREATED)
                        .drop(if (restored) 1 else 0)
                        .collect { event ->
                            if (event.file != null) {
                                (viewModel as? ShowTargetDirectoryActivityVM)?.let { viewModel ->
                                    viewModel.updateCurrentFile(event.file)
                                }
                                LogHelper.d(
                                    TAG,
                                    "replace fragment path = ${event.file.path}"
                                )
                                // Each folder gets its own back stack entry, named by its path, so
                                // popBackStack returns to the folder shown before it.
                                activity.supportFragmentManager.beginTransaction()
                                    .replace(R.id.fragmentContainerView,
                                        ShowTargetDirectoryFragment().apply {
                                            arguments = Bundle().apply {
                                                putString(
                                                    "fragment_directory_path",
                                                    event.file.path
                                                )
                                            }
                                        }
                                    )
                                    .addToBackStack(event.file.path)
                                    .commitAllowingStateLoss()
                            }
                        }
                }
            }
        }
        // Registering with owner removes the callback when that lifecycle is destroyed.
        activity.onBackPressedDispatcher.addCallback(owner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (viewModel as? ShowTargetDirectoryActivityVM)?.also {
                    // Paths are compared as strings, so a null currentFile never counts as the
                    // root.
                    if (it.currentFile?.path.toString() == it.rootFile?.path) {
                        activity.finish()
                        return
                    }
                }
                (viewModel as? ShowTargetDirectoryActivityVM)?.backToParent()
                activity.supportFragmentManager.popBackStack()
            }
        })
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityShowTargetDirBinding.inflate(inflater)
    }

    companion object {
        private const val TAG = "ShowTargetDirectoryActivityView"
    }
}
