/*
 * Shows a saved photo with a list of recognition results and sends reports on what was shown.
 * onCreate reads the image Uri, file path, menu type and photo source from the arguments, and
 * finishes the activity if the Uri or path is missing. onViewCreated loads the Uri into the photo
 * view, encodes the decoded file and hands the string to onImageEncoded, an override point, before
 * showing the loading view. showResults fills the list and sends reports chosen by menuType, and
 * onResume repeats the display report while the list is visible.
 */
package com.telrifen.app.main.module.classify

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrifen.app.R
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.telrifen.cjsbds.main.ClassifyActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.ClassifyBinding
import databinding.ClassifyItemResultBinding
import g2.d_2
import utils.ImageEncoder

@AndroidEntryPoint
open class ResultFragment:Hilt_ResultFragment() {

    val viewModel: ClassifyViewModel by viewModels()

    lateinit var binding: ClassifyBinding

    /**
     * Read by the back callback: true finishes the hosting activity, false calls d_2.a(this).l()
     * instead.
     */
    private var finishOnBack = false

    /**
     * Image shown in photo_view, set in onCreate; it is Uri.EMPTY when the argument is absent, and
     * that closes the activity.
     */
    lateinit var resultUri: Uri

    /**
     * File that is decoded and encoded in onViewCreated; an empty value closes the activity in
     * onCreate.
     */
    lateinit var savedPath:String

    /**
     * Chooses which reports are sent: 0 is identify, 1 is counting, 2 is fruits and 3 is animals;
     * Bundle.getInt gives 0 when the key is absent.
     */
    private var menuType = 0

    /**
     * Sent as the "source" value in result reports; it stays PHOTO_SOURCE unless the arguments
     * carry PHOTO_FROM.
     */
    private var photoSource = PHOTO_SOURCE

    /**
     * Called from onViewCreated before the photo is loaded; it is empty here so that subclasses
     * can override it.
     */
    open fun initViews(){

    }

    /**
     * Empty data gives an empty string; the trailing ';' is cut off at the end. Example: cat 0.873 and
     * dog 0.1 without detail give "cat,87%;dog,10%"; with detail the counts are written, with no
     * '%'.
     */
    fun formatResult(data: List<ResultItem>, detail: Boolean): String {
        val stringBuffer = StringBuffer()
        data.forEach {
            // toInt truncates rather than rounds, so a confidence of 0.999 still gives 99.
            stringBuffer.append(it.keyword).append(',').append(if (detail) it.count else (it.confidence * 100).toInt()).append(if (detail) "" else "%").append(';')
        }
        // The empty check avoids substring(0, -1) when there are no items; otherwise only the last
        // ';' is dropped.
        return if (stringBuffer.isEmpty()) "" else stringBuffer.substring(0, stringBuffer.length - 1)
    }

    /**
     * Menu types 0 and 1 send a display event plus a result summary, types 2 and 3 send only the
     * summary, and other types send nothing.
     */
    fun showResults(data: List<ResultItem>) {
        binding.aiResult.let {
            it.visibility = View.VISIBLE
            it.layoutManager = LinearLayoutManager(it.context)
            // The adapter is filled before it is attached, so the first layout already sees the
            // items without a notify call.
            val adapter = ResultAdapter()
            adapter.updateItems(data)
            it.adapter = adapter
        }
        binding.resultTitle.visibility = View.VISIBLE
        if(menuType == 0){
            ReporterHelper.report("identify_result_sw", null, ReporterHelper.Type.ALL)
            ReporterHelper.report("ai_object", mapOf("source" to photoSource, "result" to formatResult(data, detail = false)), ReporterHelper.Type.BIGDATA)
        }else if(menuType == 1){
            ReporterHelper.report("numeracy_result_sw", null, ReporterHelper.Type.ALL)
            // Counting reports item counts (detail), while the other types report confidence
            // percents.
            ReporterHelper.report("ai_counting", mapOf("source" to photoSource, "result" to formatResult(data, true)), ReporterHelper.Type.BIGDATA)
        }else if(menuType == 2){
            ReporterHelper.report("ai_fruits", mapOf("source" to photoSource, "result" to formatResult(data, detail = false)), ReporterHelper.Type.BIGDATA)
        }else if(menuType == 3){
            ReporterHelper.report("ai_animals", mapOf("source" to photoSource, "result" to formatResult(data, detail = false)), ReporterHelper.Type.BIGDATA)
        }
    }

    /**
     * A count above zero makes its row show the count, otherwise the row shows the confidence
     * multiplied by 100.
     */
    class ResultItem(val keyword: String, val confidence: Double, val count: Int)

    /**
     * Keeps its own copy of the items and binds each row's name plus either a count with its unit
     * or a percent.
     */
    private class ResultAdapter : RecyclerView.Adapter<ResultAdapter.ResultViewHolder>() {

        val items = mutableListOf<ResultItem>()

        /**
         * Replaces the whole contents without notifying observers, which is why showResults calls
         * it before setting the adapter.
         */
        fun updateItems(list: List<ResultItem>) {
            items.clear()
            items.addAll(list)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.classify_item_result, parent, false)
            return ResultViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
            // The row binding is rebuilt from the item view on every bind rather than kept in the
            // holder.
            val binding = ClassifyItemResultBinding.bind(holder.itemView)
            val item = items[position]
            binding.resultName.text = item.keyword
            // For example, count 3 shows "3" followed by the unit string, while count 0 with
            // confidence 0.42 shows "42%".
            if(item.count > 0){
                binding.resultConfidence.text = "${item.count}${binding.root.context.getString(R.string.classify_count_unit)}"
            }else{
                binding.resultConfidence.text = "${(item.confidence * 100).toInt()}%"
            }
        }

        override fun getItemCount(): Int = items.size

        class ResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    }

    /**
     * The loading view and the result container are shown or hidden together, and d() is called on
     * the loading view either way.
     */
    fun showLoading(show: Boolean){
        binding.loadingView.run {
            visibility = if (show) View.VISIBLE else View.GONE
            d()

        }
        binding.resultContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so it is active only while the
        // fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (finishOnBack) {
                    requireActivity().finish()
                } else {
                    d_2.a(this@ResultFragment).l()
                }
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // API 33 and later use the typed getParcelable, older versions the untyped one, and a
            // missing value becomes Uri.EMPTY.
            resultUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(ARG_RESULT_URI, Uri::class.java)
            } else {
                getParcelable<Uri>(ARG_RESULT_URI)
            } ?: Uri.EMPTY
            savedPath = getString(ARG_SAVED_PATH, "")
            menuType = getInt(ARG_MENU_TYPE)
            photoSource = getString(PHOTO_FROM,PHOTO_SOURCE)
        }
        // Without an image or a file path there is nothing to show, so the hosting activity is
        // closed and the rest of setup is skipped.
        if (resultUri == Uri.EMPTY || TextUtils.isEmpty(savedPath)){
            activity?.finish()
            return
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; every later view method reads this binding.
        binding = ClassifyBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        binding.photoView.let {
            val constraint = ConstraintSet()
            constraint.c(binding.root)
            // The host must be a ClassifyActivity or the cast throws; its toolbar height goes into
            // photo_view's constraint entry.
            val barHeight = (activity as ClassifyActivity).toolbar.height
            constraint.g(R.id.photo_view).d.G = barHeight
            constraint.a(binding.root)
            // Glide displays the Uri, while the encoder below reads savedPath, so the two inputs
            // are used separately.
            Glide.with(it).load(resultUri).into(it)
            // Decoding and encoding run on the calling thread, and onImageEncoded receives the
            // string before the loading view appears.
            try{ val imgString = ImageEncoder.encode(BitmapFactory.decodeFile(savedPath))
                onImageEncoded(imgString)
                showLoading(true)
            }catch (e: Exception) {
                showLoading(false)
                d_2.a(this).l()
            }
        }
    }

    /**
     * Receives the encoded image; the base class ignores it.
     */
    open fun onImageEncoded(imgString: String) {
        //不在这里写上传识别代码
    }

    override fun onResume() {
        super.onResume()
        // The display report is repeated only when results are already on screen, for example when
        // returning to this page.
        if (binding.aiResult.visibility == View.VISIBLE) {
            if(menuType == 0){
                ReporterHelper.report("identify_result_sw", null, ReporterHelper.Type.ALL)
            }else if(menuType == 1){
                ReporterHelper.report("numeracy_result_sw", null, ReporterHelper.Type.ALL)
            }else{
                // Other menu types send a show event keyed by page name with a label per type; 4
                // gives "plant", 5 gives "dishes" and anything above gives "unknown".
                ReporterHelper.reportKeyValue("show",PAGE_NAME,when(menuType){
                    0 -> "identify"
                    1 -> "numeracy"
                    2 -> "fruit"
                    3 -> "animal"
                    4 -> "plant"
                    5 -> "dishes"
                    else -> "unknown"
                })
            }
        }
    }

    /**
     * Holds the argument keys read in onCreate, the default photo source and the page name used
     * for the show event.
     */
    companion object {
        private const val ARG_RESULT_URI = "result_uri"
        private const val ARG_SAVED_PATH = "saved_path"
        private const val ARG_MENU_TYPE = "menu"
        private const val PHOTO_FROM = "photo_from"
        private const val PHOTO_SOURCE = "photo"
        private const val PAGE_NAME = "classify_result_page"
    }

}
