/*
 * Observer that routes each emitted value by kind. Kind 0 feeds a folder list into the media
 * picker's folder filter, and kind 1 fills the picker's media adapter. Any other kind applies a
 * (State, ArticalPage?) pair to the plant detail fragment. The target and value are cast with as,
 * so a kind that doesn't match the target's type throws ClassCastException.
 */
package app.picker

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.main.network.api.response.ArticalPage
import com.telrifen.cjsbds.main.network.api.response.State
import com.telrifen.cjsbds.identify.main.module.plant.PlantDetailFragment
import com.telrifen.cjsbds.identify.picker.MediaPickerActivity
import com.telrifen.cjsbds.identify.picker.data.PickerInfo
import com.telrifen.cjsbds.identify.picker.data.PickerFolder

class ResultObserver(private val target: Any, private val kind: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val picker = target as MediaPickerActivity
                // A null or empty list skips straight to dismissing the loading dialog and leaves
                // the previous folders and selection untouched.
                val allFolders = t as List<PickerFolder>?
                picker.run {
                    allFolders?.run {
                        if (isNotEmpty()) {
                            // The first folder in the emitted list becomes the active one for the
                            // filter, the view model and the label.
                            val currentFolder = first()

                            folderFilterAdapter.run {
                                filterInfos.clear()
                                filterInfos.addAll(allFolders)
                                // The old selection is kept when an equal folder is still in the
                                // new list, and otherwise falls back to the first; the next block
                                // then sets it to currentFolder.
                                selectedFolder =
                                    if (filterInfos.contains(selectedFolder)) selectedFolder else filterInfos.firstOrNull()
                                notifyDataSetChanged()
                            }

                            folderFilterAdapter.run {
                                selectedFolder = currentFolder
                                notifyDataSetChanged()
                            }
                            viewModel.selectFolder(currentFolder)
                            // A folder whose path is "all" shows the localized all label, and
                            // every other folder shows its own folderName.
                            viewBinding.tvFolderFilter.text =
                                if (TextUtils.equals("all", currentFolder.path)) picker.getString(
                                    R.string.ai_picker_filter_all
                                ) else currentFolder.folderName
                        }
                    }
                    // The dialog is dismissed on every emission, including null or empty lists.
                    loadingDialog.dismiss()
                }
            }
            1 -> {
                val picker = target as MediaPickerActivity
                val instances = t as List<PickerInfo>?
                picker.run {
                    pickerAdapter.run {
                        // The list is replaced as a whole, and a null emission leaves it empty, so
                        // it is handled like an empty result.
                        dataList.clear()
                        instances?.run {
                            dataList.addAll(instances)
                        }
                        notifyDataSetChanged()
                        if (itemCount == 0) {
                            // While the loading dialog shows, an empty list counts as still
                            // loading, so the empty view stays hidden.
                            if (!loadingDialog.isShowing) {
                                viewBinding.emptyView.visibility = View.VISIBLE

                            } else {
                                viewBinding.emptyView.visibility = View.GONE
                            }
                        } else {
                            viewBinding.emptyView.visibility = View.GONE
                        }
                    }
                }
            }
            else -> {
                val fragment = target as PlantDetailFragment
                val page = t as Pair<State, ArticalPage?>
                fragment.run {
                    // The dialog is dismissed before the state check, so it closes for every
                    // state, including those ignored below.
                    loadingDialog.dismiss()
                    page.run {
                        when (first) {
                            State.SUC -> {
                                // A null page or null dataList leaves the adapter empty without
                                // showing the empty view.
                                val articalPage = second
                                detailAdapter.run {
                                    dataList.clear()
                                    articalPage?.dataList?.let {
                                        dataList.addAll(it)
                                    }

                                    notifyDataSetChanged()

                                }
                            }
                            // FAIL and EXCEPTION both show the empty view, and the adapter's
                            // previous data is not cleared.
                            State.FAIL -> {
                                showEmptyView()
                            }
                            State.EXCEPTION -> {
                                showEmptyView()
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

    }
}
