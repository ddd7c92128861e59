/*
 * Shows the result of classifying one photo. onCreate reads the path, menu type and source from
 * the arguments. onViewCreated loads the photo and calls the runCropCheck hook, which subclasses
 * override to do the work. showResults fills a keyword list and sends analytics according to
 * menuType. Back either finishes the activity or pops the navigation stack, depending on
 * finishOnBack. The companion keeps static caches of two response types, shared by all instances.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import com.telrifen.cjsbds.main.network.api.response.ObjectClassifyResponse
import com.telrifen.cjsbds.identify.main.api.response.CommonClassifyResponse
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrozo.pay.manager.FreeUseManager
import com.bumptech.glide.Glide
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.AiFragmentResultBinding
import com.telrifen.cjsbds.databinding.AiLayoutItemResultBinding
import com.telrifen.cjsbds.identify.base.report.ReporterHelper

open class ResultFragment : Hilt_ResultFragment() {

    private val viewModel: ClassifyViewModel by viewModels()

    /**
     * Stays 6 only when there are no arguments. With arguments that lack "menu", getInt gives 0.
     */
    var menuType: Int = 6

    /**
     * When true, back closes the whole activity instead of returning to the previous destination.
     */
    var finishOnBack = false

    lateinit var savedPath: String

    /**
     * Sent as the "source" field of every result event in showResults.
     */
    var photoSource = "photo"

    private lateinit var binding: AiFragmentResultBinding
    /**
     * Usable by subclasses only after onCreateView has assigned binding.
     */
    fun getBinding() = binding
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so it is active only while the
        // fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (finishOnBack) {
                    requireActivity().finish()
                } else {
                    findNavController().popBackStack()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            savedPath = args.getString(KEY_SAVED_PATH, "")
            menuType = args.getInt("menu")
            photoSource = args.getString(KEY_PHOTO_FROM, "photo")
        }
        // An absent key yields "", and with nothing to show the host activity is finished.
        if (TextUtils.isEmpty(savedPath)) {
            activity?.finish()
        }
    }

    // 构建结果字符串
    private fun buildResultString(
        aiResult: List<ResultData>,
        isCount: Boolean
    ): String {
        val sb = StringBuffer()
        aiResult.forEach {
            sb.append(it.keyword)
            sb.append(",")
            // toInt truncates, so a confidence of 0.873 gives 87, not a rounded value.
            val value = if (isCount) it.count else (it.confidence * 100).toInt()
            sb.append(value)
            sb.append(if (isCount) "" else "%")
            sb.append(";")
        }
        // Drops the trailing ';'. For (cat, 0.873) and (dog, 0.12) without counts this gives
        // "cat,87%;dog,12%", and with counts 3 and 2 it gives "cat,3;dog,2". An empty list gives
        // "".
        return if (sb.isEmpty()) "" else sb.substring(0, sb.lastIndex)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AiFragmentResultBinding.inflate(inflater)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reports only when the result list is visible, so a resume while results are still
        // pending sends nothing.
        if (binding.aiResult.isVisible) {
            when (menuType) {
                6 -> {
                    ReporterHelper.reportAll("identify_result_sw")
                }
                7 -> {
                    ReporterHelper.reportAll("numeracy_result_sw")
                }
                else -> {
                    // Values 8 to 11 map to a model name, and any other value is reported as
                    // "unknown".
                    val modelName = when (menuType) {
                        6 -> "identify"
                        7 -> "numeracy"
                        8 -> "fruit"
                        9 -> "animal"
                        10 -> "plant"
                        11 -> "dishes"
                        else -> "unknown"
                    }
                    ReporterHelper.reportParam("show", "classify_result_page", modelName)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Glide.with(binding.iv)
            .load(savedPath)
            .into(binding.iv)

        // If the subclass check throws, the tips and animation view are hidden and this screen is
        // left.
        try {
            runCropCheck()
        } catch (e: Exception) {
            // 失败时隐藏动画并返回
            playIdleAnimation()
            findNavController().popBackStack()
        }
    }

    // 默认为空，子类可覆盖
    open fun runCropCheck() {}

    /**
     * Builds a new layout manager and adapter on each call, so earlier rows are replaced rather
     * than appended. Types 6 and 7 also send the same shown event as onResume. Types 6, 8 and 9
     * report percentage strings and type 7 reports counts. Other types send no result event. Every
     * call ends with FreeUseManager.countFreeUse().
     */
    fun showResults(aiResult: List<ResultData>) {
        // 显示RecyclerView
        binding.aiResult.isVisible = true
        binding.aiResult.layoutManager = LinearLayoutManager(binding.aiResult.context)
        val adapter = ResultAdapter().apply {
            items.clear()
            items.addAll(aiResult)
        }
        binding.aiResult.adapter = adapter
        binding.btnCamera.isVisible = true

        when (menuType) {
            6 -> {
                ReporterHelper.reportAll("identify_result_sw")
                val resultStr = buildResultString(aiResult, false)
                ReporterHelper.report(
                    "ai_object",
                    mapOf(
                        "source" to photoSource,
                        "result" to resultStr
                    ),
                    ReporterHelper.Type.BIGDATA
                )
            }
            7 -> {
                ReporterHelper.reportAll("numeracy_result_sw")
                val resultStr = buildResultString(aiResult, true)
                ReporterHelper.report(
                    "ai_counting",
                    mapOf(
                        "source" to photoSource,
                        "result" to resultStr
                    ),
                    ReporterHelper.Type.BIGDATA
                )
            }
            8 -> {
                val resultStr = buildResultString(aiResult, false)
                ReporterHelper.report(
                    "ai_fruits",
                    mapOf(
                        "source" to photoSource,
                        "result" to resultStr
                    ),
                    ReporterHelper.Type.BIGDATA
                )
            }
            9 -> {
                val resultStr = buildResultString(aiResult, false)
                ReporterHelper.report(
                    "ai_animals",
                    mapOf(
                        "source" to photoSource,
                        "result" to resultStr
                    ),
                    ReporterHelper.Type.BIGDATA
                )
            }
        }

        // Runs for every menu type, including those that report nothing.
        FreeUseManager.countFreeUse()
    }

    fun playIdleAnimation() {
        binding.lottieView.isVisible = false
        binding.lottieView.playAnimation()
        binding.tvTips.isVisible = false
    }

    /**
     * A count above 0 makes the adapter show the count; otherwise the confidence is shown as a
     * whole percent.
     */
    class ResultData(val confidence: Double, val count:Int, val keyword: String)

    class ResultAdapter : RecyclerView.Adapter<ResultAdapter.ResultHolder>() {
        val items = mutableListOf<ResultData>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultHolder {
            val inflater = LayoutInflater.from(parent.context)
            val itemView = inflater.inflate(R.layout.ai_layout_item_result, parent, false)
            return ResultHolder(itemView)
        }

        override fun onBindViewHolder(holder: ResultHolder, position: Int) {
            val data = items[position]
            // The item binding is rebuilt from itemView on every bind rather than stored in the
            // holder.
            with(AiLayoutItemResultBinding.bind(holder.itemView)) {
                tvNum.text = data.keyword
                // A count of 3 shows "3" followed by the R.string.individual text. A count of 0
                // with confidence 0.456 shows "45%".
                if(data.count > 0){
                    tvProbability.text = data.count.toString() + holder.itemView.context.getString(R.string.individual)
                }else{
                    val confidence = (data.confidence * 100).toInt().toString()
                    tvProbability.text = "$confidence%"
                }

            }
        }

        override fun getItemCount() = items.size

        class ResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    companion object {

        internal const val KEY_PHOTO_FROM = "photo_from"
        internal const val KEY_SAVED_PATH = "saved_path"

        @JvmField
        var cachedResults: List<ObjectClassifyResponse.ObjectResult>? = null

        @JvmField
        var cachedLabels: List<CommonClassifyResponse.ObjectResult>? = null
    }
}
