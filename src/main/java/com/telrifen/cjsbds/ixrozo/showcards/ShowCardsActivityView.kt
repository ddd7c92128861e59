package com.telrifen.cjsbds.ixrozo.showcards

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.ActivityShowCardsBinding
import com.telrifen.cjsbds.databinding.ItemCardImageBinding
import com.telrifen.cjsbds.identify.picker.LoadingDialog
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.utils.singleClick

import kotlinx.coroutines.launch

class ShowCardsActivityView : ActivityView() {
    private lateinit var mViewBinding: ActivityShowCardsBinding

    /**
     * Read lazily so the intent is only touched once the activity exists; a missing "type" extra
     * gives 0.
     */
    private val mType by lazy { activity.intent.getIntExtra("type", 0) }

    /**
     * -1 stands for "no parent id"; onCreate overwrites it from the "parent_id" extra, keeping -1
     * when absent.
     */
    private var parentId = -1L
    private var scanData: ScanDataEntity? = null
    private var fileName = ""
    private var pendingReload = false

    /**
     * The adapter holds this very list, not a copy, so any change here must be followed by a
     * notify call.
     */
    private val imagePaths = arrayListOf<String>()

    class CardImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        inner class CardImageViewHolder(viewBinding: ItemCardImageBinding) : RecyclerView.ViewHolder(viewBinding.getRoot()) {
            val binding = viewBinding
        }

        // Both must be assigned before the adapter is attached, or the first bind throws
        // UninitializedPropertyAccessException.
        lateinit var context: Context
        lateinit var items: ArrayList<String>

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_card_image, parent, false)
            return CardImageViewHolder(ItemCardImageBinding.bind(view))
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever creates CardImageViewHolder.
            val realHolder = holder as CardImageViewHolder
            val path = items[position]

            Glide.with(context).load(path).into(realHolder.binding.image)
        }
    }

    private val mAdapter by lazy {
        val cardAdapter = CardImageAdapter()
        cardAdapter.context = activity
        cardAdapter.items = imagePaths
        cardAdapter
    }

    val cards = arrayListOf<DataContentEntity>()

    val mLoadingDialog: LoadingDialog by lazy {
        LoadingDialog(activity)
    }


    /**
     * The binding is stored here because every later callback reaches its views through
     * mViewBinding.
     */
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val inflate = ActivityShowCardsBinding.inflate(inflater)
        mViewBinding = inflate
        return inflate
    }


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        parentId = activity.getIntent().getLongExtra("parent_id", -1L)

        // Attaching the adapter is posted, so it happens after onCreate returns rather than during
        // it.
        mViewBinding.ivCard.post { mViewBinding.viewPager.adapter = mAdapter }

        mViewBinding.llFileName.singleClick { }
        mViewBinding.ivBack.singleClick { activity.finish() }
        mViewBinding.tvExport.singleClick { }
        mViewBinding.tvExportPDF.singleClick { }
        mViewBinding.tvExportImgExcel.singleClick { }
        mViewBinding.tvSavePic.singleClick {
            owner.lifecycleScope.launch {
                ExportImageTask(this@ShowCardsActivityView).run()
            }
        }
        mViewBinding.tvSaveLongPic.singleClick { }
        mViewBinding.clRoot.singleClick { }

        owner.lifecycleScope.launch {
            // Clearing first keeps a rerun from duplicating paths; with no cards the pager stays
            // empty.
            imagePaths.clear()
            cards.forEach { imagePaths.add(it.imgPath) }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Any reload flagged before this resume is dropped.
        pendingReload = false
        super.onResume(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        if (pendingReload && !activity.isFinishing && !activity.isDestroyed) {
        }
    }

}
