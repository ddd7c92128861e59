/*
 * Handles the multi-object classification response. On success it groups detections by name into
 * per-name counts and shows them. It then fits the image view to the box that encloses every
 * detected location. onImageEncoded starts the request through the view model, and the observer
 * registered in initObserver receives the result. Failure and network-error outcomes are reported
 * and shown as a toast instead.
 */
package com.telrifen.app.main.module.classify

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import com.telrifen.app.R
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.telrifen.cjsbds.main.network.api.response.State
import image.ImageSizeHelper

class MultiClassifyFragment : ResultFragment() {

    companion object {
        const val NO_SOURCE = 0
    }

    override fun initObserver() {
        viewModel.getMultiClassifyResult().observe(viewLifecycleOwner) {
            showLoading(false)
            if(it.first == State.SUC) {
                finishOnBack = true
                ReporterHelper.reportKeyValue("success", "qry_data_ss", menuType.toString())
                val first = it.second
                if(first.isNullOrEmpty()) {
                    // An empty success still shows an empty result list, but only when resultUri
                    // is set.
                    if(resultUri != null) showResults(listOf())
                } else {
                    // Detections with a null or empty objName are dropped. Each remaining name
                    // becomes one item with score 0.0 and its count; for example, three cat and
                    // one dog give (cat, 0.0, 3) and (dog, 0.0, 1).
                    val dataList = first.groupBy {
                        it.objName
                    }.mapNotNull { it ->
                        if(it.key.isNullOrEmpty()) return@mapNotNull null
                        Pair(it.key!!, it.value)
                    }.map {
                        ResultItem(it.first, 0.0, it.second.size)
                    }
                    // Locations are taken from all detections, including those dropped above for
                    // having no name.
                    val rawResult = first.map { it -> it.location }
                    if(resultUri != null) {
                        showResults(dataList)

                        // If the image size cannot be read, the observer returns here, after the
                        // list is shown but before any crop layout.
                        val size = ImageSizeHelper.getSize(savedPath)?: return@observe
                        // Bounding box enclosing all detected objects
                        var returnLeft = -1
                        var returnRight = -1
                        var returnTop = -1
                        var returnBottom = -1
                        rawResult.forEach {
                            if(it == null) return@forEach

                            // Keeps the smallest top and left and the largest bottom and right.
                            // For example, boxes (left 10, top 20, 30x40) and (left 50, top 5,
                            // 10x10) give left 10, top 5, right 60, bottom 60.
                            if(returnTop == -1) {
                                returnTop = it.top
                            } else if(returnTop > it.top) {
                                returnTop = it.top
                            }
                            if(returnLeft == -1) {
                                returnLeft = it.left
                            } else if(returnLeft > it.left) {
                                returnLeft = it.left
                            }

                            if(returnBottom == -1) {
                                returnBottom = it.top + it.height
                            } else if(returnBottom < (it.height + it.top)) {
                                returnBottom = it.top + it.height
                            }

                            if(returnRight == -1) {
                                returnRight = it.left + it.width
                            } else if(returnRight < (it.width + it.left)) {
                                returnRight = it.left + it.width
                            }
                        }

                        val newWidth = returnRight - returnLeft
                        // Box width as a fraction of image width: the example box on a 200-wide
                        // image gives 50 / 200 = 0.25.
                        val ratio = newWidth * 1.0f / size.width

                        // Box aspect as width : height text, for example 50 : 55.
                        val ratioSize = "$newWidth : ${returnBottom - returnTop}"

                        // Each bias is the box's offset divided by the free space in that
                        // dimension. Top 5 on a 200-high image gives 5 / (200 - 55) ≈ 0.034. The
                        // zero check covers a box that spans the whole dimension.
                        val topBias = if(size.height + returnTop - returnBottom == 0) 0f
                            else returnTop * 1.0f / (size.height + returnTop - returnBottom)
                        val leftBias = if(size.width + returnLeft - returnRight == 0) 0f
                            else returnLeft * 1.0f / (size.width + returnLeft - returnRight)

                        binding.cropView.visibility = View.VISIBLE
                        // cropView is made visible first. The computed values are then written
                        // into a copy of the root layout's constraints and applied with applyTo.
                        val set = ConstraintSet()
                        set.clone(binding.root)
                        set.d(6, 6)
                        set.d(7, 7)
                        set.d(3, 3)
                        set.d(4, 4)
                        set.g(R.id.image).d.c0 = ratio
                        set.g(R.id.image).d.x =
                            ratioSize
                        set.g(R.id.image).d.w = topBias
                        set.g(R.id.image).d.v =
                            leftBias
                        set.applyTo(binding.root)
                    }
                }
            } else if(it.first == State.FAIL) {
                // Failure reports carry the view model's classify error value, while any other
                // state is reported as a network exception.
                ReporterHelper.reportKeyValue("fail", "qry_data_fl_${menuType}", "classify_error_${viewModel.getClassifyErrorInfo().value}")
                Toast.makeText(context, getString(R.string.recognize_error, viewModel.getClassifyErrorInfo().value.toString()), Toast.LENGTH_SHORT).show()
            } else {
                ReporterHelper.reportKeyValue("fail", "qry_data_fl_${menuType}", "net_exception")
                Toast.makeText(context, R.string.a_n_e, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onImageEncoded(imgString: String) {
        ReporterHelper.reportKeyValue("other", "qry_data", menuType.toString())
        viewModel.multiClassify(imgString)
    }
}
