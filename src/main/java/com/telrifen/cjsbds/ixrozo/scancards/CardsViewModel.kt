/*
 * Lays out the scanned cards held by ScanDataManager on page-sized views, with one, two or three
 * cards per page as ScanDataManager.currentIndex selects. It then turns the pages into PdfDocument
 * pages or into bitmaps saved to the database. Both paths group previewDatas into pages the same
 * way. For each group they fill a cached binding for the chosen layout with the filtered card
 * pictures and the optional watermark, then draw its root. The bindings, the shared watermark
 * drawable and the map of saved records are state kept across calls, and a reused binding must be
 * drawn before it is filled for the next page.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager
import com.telrifen.cjsbds.ixrozo.widget.ScannerWaterMarkerConfig
import com.telrifen.cjsbds.ixrozo.widget.ScannerWaterMarkDrawable
import com.telrifen.cjsbds.databinding.ViewForCardsBinding
import com.telrifen.cjsbds.databinding.ViewForCardsThreeColumnBinding
import com.telrifen.cjsbds.databinding.ViewForCardsTwoColumnBinding
import com.telrifen.cjsbds.databinding.ViewForCardsTwoRowBinding
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.base.BaseActivity
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class CardsViewModel : ViewModel() {

    companion object {

        // A4 page size used for the rendered card pages
        private const val PDF_WIDTH = 2480
        private const val PDF_HEIGHT = 3507

        // Scale from card size to page pixels
        private const val PRE_PRINT_RATIO = 11f

        /**
         * These are the values of ScanDataManager.currentIndex. Each picks the page layout and how
         * many cards share a page: 1, 2, 2 and 3. Any other value produces no pages.
         */
        private const val TYPE_ONE_CARD = 0
        private const val TYPE_TWO_ROW = 1
        private const val TYPE_TWO_COLUMN = 2
        private const val TYPE_THREE_COLUMN = 3

        /**
         * Inflates the one-card layout with no parent and forces it to the page size so it can be
         * drawn off screen. The card slot is ScanDataManager.currentCard times PRE_PRINT_RATIO,
         * truncated: a card of 90 by 50 with radius 3 gives a 990 by 550 slot with a 33 corner
         * radius. These sizes are read only here, so a later card size reaches the page only after
         * the cached binding is dropped and rebuilt.
         */
        private fun createOneCardBinding(context: Context): ViewForCardsBinding {
            val itemBind = ViewForCardsBinding.inflate(
                LayoutInflater.from(context), null, false
            )
            // Inflating with a null parent can leave the root without layout params, so a fresh
            // set is made in that case. Either way the root ends at the page size.
            itemBind.root.layoutParams =
                (itemBind.root.layoutParams ?: ViewGroup.LayoutParams(PDF_WIDTH, PDF_HEIGHT)).apply {
                    width = PDF_WIDTH
                    height = PDF_HEIGHT
                }
            itemBind.roundLayout.layoutParams = itemBind.roundLayout.layoutParams.apply {
                width =
                    (ScanDataManager.currentCard.width * PRE_PRINT_RATIO).toInt()
                height =
                    (ScanDataManager.currentCard.height * PRE_PRINT_RATIO).toInt()
            }
            itemBind.roundLayout.cornerRadius = (PRE_PRINT_RATIO * ScanDataManager.currentCard.radius)
            itemBind.root.run {
                // Measuring and laying out at exactly the page size gives the root a non-zero
                // width and height and places its children. Without this step, the bitmap sized
                // from root.width and root.height would be zero by zero, which Bitmap.createBitmap
                // rejects.
                measure(
                    View.MeasureSpec.makeMeasureSpec(PDF_WIDTH, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(PDF_HEIGHT, View.MeasureSpec.EXACTLY)
                )
                layout(0, 0, PDF_WIDTH, PDF_HEIGHT)
                LogHelper.d("CardsViewModel", "createBigBitmap: ($measuredWidth,$measuredHeight)")
            }
            itemBind.root.invalidate()
            return itemBind
        }

        /**
         * Same steps as createOneCardBinding for the two-column layout, with both slots sharing
         * one computed size and corner radius.
         */
        private fun createTwoColumnBinding(context: Context): ViewForCardsTwoColumnBinding {
            val itemBind = ViewForCardsTwoColumnBinding.inflate(
                LayoutInflater.from(context), null, false
            )
            itemBind.root.layoutParams =
                (itemBind.root.layoutParams ?: ViewGroup.LayoutParams(PDF_WIDTH, PDF_HEIGHT)).apply {
                    width = PDF_WIDTH
                    height = PDF_HEIGHT
                }

            val realWidth = (ScanDataManager.currentCard.width * PRE_PRINT_RATIO).toInt()
            val realHeight =
                (ScanDataManager.currentCard.height * PRE_PRINT_RATIO).toInt()

            itemBind.roundLayout1.layoutParams = itemBind.roundLayout1.layoutParams.apply {
                width = realWidth
                height = realHeight
            }
            itemBind.roundLayout2.layoutParams = itemBind.roundLayout2.layoutParams.apply {
                width = realWidth
                height = realHeight
            }
            itemBind.roundLayout1.cornerRadius = (PRE_PRINT_RATIO * ScanDataManager.currentCard.radius)
            itemBind.roundLayout2.cornerRadius = (PRE_PRINT_RATIO * ScanDataManager.currentCard.radius)
            itemBind.root.run {
                measure(
                    View.MeasureSpec.makeMeasureSpec(PDF_WIDTH, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(PDF_HEIGHT, View.MeasureSpec.EXACTLY)
                )
                layout(0, 0, PDF_WIDTH, PDF_HEIGHT)
                LogHelper.d("CardsViewModel", "createBigBitmap: ($measuredWidth,$measuredHeight)")
            }
            itemBind.root.invalidate()
            return itemBind
        }

        /**
         * Same steps as createOneCardBinding for the two-row layout; both slots get the same size
         * and corner radius.
         */
        private fun createTwoRowBinding(context: Context): ViewForCardsTwoRowBinding {
            val itemBind = ViewForCardsTwoRowBinding.inflate(
                LayoutInflater.from(context), null, false
            )
            itemBind.root.layoutParams =
                (itemBind.root.layoutParams ?: ViewGroup.LayoutParams(PDF_WIDTH, PDF_HEIGHT)).apply {
                    width = PDF_WIDTH
                    height = PDF_HEIGHT
                }
            val realWidth = (ScanDataManager.currentCard.width * PRE_PRINT_RATIO).toInt()
            val realHeight =
                (ScanDataManager.currentCard.height * PRE_PRINT_RATIO).toInt()
            itemBind.roundLayout1.run {
                layoutParams = layoutParams.apply {
                    width = realWidth
                    height = realHeight
                }
                cornerRadius = PRE_PRINT_RATIO * ScanDataManager.currentCard.radius
            }
            itemBind.roundLayout2.run {
                layoutParams = layoutParams.apply {
                    width = realWidth
                    height = realHeight
                }
                cornerRadius = PRE_PRINT_RATIO * ScanDataManager.currentCard.radius
            }
            itemBind.root.run {
                measure(
                    View.MeasureSpec.makeMeasureSpec(PDF_WIDTH, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(PDF_HEIGHT, View.MeasureSpec.EXACTLY)
                )
                layout(0, 0, PDF_WIDTH, PDF_HEIGHT)
                LogHelper.d("CardsViewModel", "createBigBitmap: ($measuredWidth,$measuredHeight)")
            }

            itemBind.root.invalidate()
            return itemBind
        }

        /**
         * Same steps as createOneCardBinding for the three-column layout; all three slots get the
         * same size and corner radius.
         */
        private fun createThreeColumnBinding(context: Context): ViewForCardsThreeColumnBinding {
            val itemBind = ViewForCardsThreeColumnBinding.inflate(
                LayoutInflater.from(context), null, false
            )
            itemBind.root.layoutParams =
                (itemBind.root.layoutParams ?: ViewGroup.LayoutParams(PDF_WIDTH, PDF_HEIGHT)).apply {
                    width = PDF_WIDTH
                    height = PDF_HEIGHT
                }
            val realWidth = (ScanDataManager.currentCard.width * PRE_PRINT_RATIO).toInt()
            val realHeight =
                (ScanDataManager.currentCard.height * PRE_PRINT_RATIO).toInt()
            itemBind.roundLayout1.run {
                layoutParams = layoutParams.apply {
                    width = realWidth
                    height = realHeight
                }
                cornerRadius = PRE_PRINT_RATIO * ScanDataManager.currentCard.radius
            }
            itemBind.roundLayout2.run {
                layoutParams = layoutParams.apply {
                    width = realWidth
                    height = realHeight
                }
                cornerRadius = PRE_PRINT_RATIO * ScanDataManager.currentCard.radius
            }
            itemBind.roundLayout3.run {
                layoutParams = layoutParams.apply {
                    width = realWidth
                    height = realHeight
                }
                cornerRadius = PRE_PRINT_RATIO * ScanDataManager.currentCard.radius
            }
            itemBind.root.run {
                measure(
                    View.MeasureSpec.makeMeasureSpec(PDF_WIDTH, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(PDF_HEIGHT, View.MeasureSpec.EXACTLY)
                )
                layout(0, 0, PDF_WIDTH, PDF_HEIGHT)
                LogHelper.d("CardsViewModel", "createBigBitmap: ($measuredWidth,$measuredHeight)")
            }

            itemBind.root.invalidate()
            return itemBind
        }
    }

    /**
     * Builds one page per group of cards, each page PDF_WIDTH by PDF_HEIGHT and numbered from 1.
     * The document is returned open on success, so closing it is left to the caller. Example: five
     * cards with TYPE_THREE_COLUMN form groups of three and two, giving two pages, and the second
     * page's third slot is left empty.
     */
    suspend fun getPdfDocument(activity: BaseActivity): PdfDocument {
        val pdfDocument = PdfDocument()
        try {
            // An unknown layout returns the empty document from inside try, and the finally block
            // still drops the bindings.
            val cardsList = when (ScanDataManager.currentIndex) {
                TYPE_ONE_CARD -> ScanDataManager.previewDatas.map { listOf(it) }
                // Both two-card layouts put two cards on a page. With an odd count, chunked leaves
                // a last group of one.
                TYPE_TWO_COLUMN, TYPE_TWO_ROW -> ScanDataManager.previewDatas.chunked(
                    2
                )
                TYPE_THREE_COLUMN -> ScanDataManager.previewDatas.chunked(3)
                else -> return pdfDocument
            }
            // Each page is started, drawn and finished before the next, as PdfDocument allows one
            // open page at a time. The order also matters because every page reuses the same
            // cached view, which must be drawn before the next group refills it.
            cardsList.forEachIndexed { index, cards ->
                val firstCard = cards[0]
                val secondCard = if (cards.size >= 2) cards[1] else null
                val thirdCard = if (cards.size >= 3) cards[2] else null
                // The get…View calls only fill the cached binding. Drawing happens on the page
                // canvas below, so no intermediate bitmap is made.
                val cardView = when (ScanDataManager.currentIndex) {
                    TYPE_ONE_CARD -> getOneCardView(activity, firstCard)
                    TYPE_TWO_ROW -> getTwoRowView(activity, firstCard, secondCard)
                    TYPE_TWO_COLUMN -> getTwoColumnView(activity, firstCard, secondCard)
                    else -> getThreeColumnView(activity, firstCard, secondCard, thirdCard)
                }
                // The page has the same size the view was laid out at, so view coordinates map one
                // to one onto the page.
                val pageInfo = PdfDocument.PageInfo.Builder(
                    PDF_WIDTH,
                    PDF_HEIGHT,
                    index + 1
                ).create()
                val pdfPage = pdfDocument.startPage(pageInfo)
                cardView.draw(pdfPage.canvas)
                pdfDocument.finishPage(pdfPage)
            }

        } catch (e: Exception) {
            // A failing page closes the document and passes the error on
            pdfDocument.close()
            throw e
        } finally {
            // The cached bindings hold the given context, so they are dropped once the pages are drawn
            oneCardBinding = null
            twoRowBinding = null
            twoColumnBinding = null
            threeColumnBinding = null
        }
        return pdfDocument
    }

    /**
     * Saves the current preview as a scan record titled title and returns the entity it filled in.
     * It first replaces any record this instance saved earlier under the same layout and watermark
     * key. Pages are grouped as in getPdfDocument. The first group becomes the record through
     * createDbData, and each later group becomes one content entry. A failure from createDbData
     * propagates after the earlier record has already been deleted.
     */
    suspend fun insertDb(context: Context, title: String): ScanDataEntity {
        // Watermarked output is stored under its own key, offset by 10
        val cardType =
            ScanDataManager.currentIndex + if (useWaterMark) 10 else 0
        val data = dataMap[cardType]
        // Only a record remembered in dataMap is replaced, and a record saved by another instance
        // is left alone. The old record's content rows, looked up by its id, are deleted with it.
        if (null != data) {
            DbManager.getScanDataDao().delete(data)
            DbManager.getDataContentDao().run {
                deleteAll(getByParentId(data.id))
            }
        }
        // Cleared so that contentEntities lists only the pages of this save.
        contentEntityList.clear()
        val dataEntity = ScanDataEntity().apply {
            topic = title
            content = ""
        }
        // For a layout outside the four types, no page is saved. Any old record under the key has
        // still been deleted, and the event is still posted.
        val cardsList = when (ScanDataManager.currentIndex) {
            TYPE_ONE_CARD -> ScanDataManager.previewDatas.map { listOf(it) }
            TYPE_TWO_COLUMN, TYPE_TWO_ROW -> ScanDataManager.previewDatas.chunked(
                2
            )
            TYPE_THREE_COLUMN -> ScanDataManager.previewDatas.chunked(3)
            else -> null
        }
        if (null != cardsList) {
            // first() needs at least one card; an empty preview list throws NoSuchElementException
            // here.
            createDbData(context, dataEntity, cardsList.first(), cardType, true)
            // Groups after the first are saved in order as contents of the same dataEntity.
            for (index in 1 until cardsList.size) {
                createDbData(context, dataEntity, cardsList[index], cardType, false)
            }
        }
        // This is posted unless saving the first page failed.
        EventBus.getDefault().post(EventEmptyMsg(3))
        // The returned entity is the one handed to createDbData, not the saved record that is
        // stored in dataMap.
        return dataEntity
    }

    /**
     * Renders one group of cards to a page bitmap and saves it. For the first group, the saved
     * scan record is kept in dataMap under cardType. A content row copying its picture path,
     * content and time is also inserted, so the first page appears among the contents too; a null
     * record ends the save with a Throwable. Later groups go through saveContent and join
     * contentEntityList only when it returns an entry.
     */
    private suspend fun createDbData(
        context: Context,
        parentData: ScanDataEntity,
        cards: List<CardCropData>,
        cardType: Int,
        isFirst: Boolean
    ) {
        // The page bitmap for the chosen layout. Missing second and third cards become null slots.
        val pageBitmap = when (ScanDataManager.currentIndex) {
            // The layout is picked from currentIndex, not from cardType, so the watermark offset
            // of 10 never changes which layout is drawn.
            TYPE_ONE_CARD -> getOneCardBitmap(context, cards[0])
            TYPE_TWO_ROW -> getTwoRowBitmap(context, cards[0], cards.getOrNull(1))
            TYPE_TWO_COLUMN -> getTwoColumnBitmap(context, cards[0], cards.getOrNull(1))
            else -> getThreeColumnBitmap(context, cards[0], cards.getOrNull(1), cards.getOrNull(2))
        }
        if (isFirst) {
            // The first page is saved as the scan record itself, later pages as its contents
            val data: ScanDataEntity? =
                ScannerPreviewPageManager.instance.saveBitmap(pageBitmap, parentData)
            if (null != data) {
                dataMap[cardType] = data
                val contentEntity = DataContentEntity().apply {
                    parentId = data.id
                    imgPath = data.imgPath
                    content = data.content
                    time = data.time
                }
                contentEntityList.add(contentEntity)
                val contentId = DbManager.getDataContentDao().insert(contentEntity)
                LogHelper.d("CardsViewModel", "insert ContentId = $contentId")
                // A negative id from insert means the row was not written. The entry stays in
                // contentEntityList without an id, and the save carries on.
                if (contentId > -1) {
                    contentEntity.id = contentId
                } else {
                    LogHelper.d("CardsViewModel", "DB insert ContentEntry error")
                }
            } else {
                throw Throwable("DB insert scan data error")
            }
        } else {
            contentEntityList.run {
                // A null from saveContent drops that page from contentEntityList without throwing.
                ScannerPreviewPageManager.instance.saveContent(pageBitmap, parentData)?.let {
                    add(it)
                }
            }
        }
    }

    /**
     * Renders one page as a page-sized ARGB_8888 bitmap with the card and watermark over white. At
     * 2480 by 3507 pixels and 4 bytes each, every call allocates 34,789,440 bytes. The cached
     * binding is created on first use and refilled afterwards.
     */
    suspend fun getOneCardBitmap(context: Context, card: CardCropData): Bitmap {
        var binding = this.oneCardBinding
        if (null == binding) {
            oneCardBinding = createOneCardBinding(context)
            binding = this.oneCardBinding
        }

        // Width and height come from the laid-out root, which the create function fixed at the
        // page size.
        val bitmap =
            Bitmap.createBitmap(
                binding!!.root.width,
                binding.root.height,
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(bitmap)
        // A new bitmap starts fully transparent, so the white fill is the page background wherever
        // the layout draws nothing.
        canvas.drawColor(Color.WHITE)
        LogHelper.d("CardsViewModel", "useWaterMark $useWaterMark")
        // The slots are filled before the draw, which runs on the caller's thread once the IO
        // block has returned.
        drawCardsShowOne(context, card, binding, useWaterMark, waterMarkConfig)
        binding.root.draw(canvas)
        return bitmap
    }

    /**
     * Fills the cached one-card binding and returns its root undrawn. The root is shared, and the
     * next call refills the same view, so it must be drawn before another page is requested.
     */
    suspend fun getOneCardView(context: Context, card: CardCropData): ConstraintLayout {
        var binding = this.oneCardBinding
        if (null == binding) {
            oneCardBinding = createOneCardBinding(context)
            binding = this.oneCardBinding
        }
        drawCardsShowOne(context, card, binding!!, useWaterMark, waterMarkConfig)
        return binding.root
    }


    /**
     * Three-column counterpart of getOneCardBitmap. A null card2 or card3 leaves its slot empty.
     */
    suspend fun getThreeColumnBitmap(
        context: Context,
        card1: CardCropData,
        card2: CardCropData?,
        card3: CardCropData?
    ): Bitmap {
        var binding = this.threeColumnBinding
        if (null == binding) {
            threeColumnBinding = createThreeColumnBinding(context)
            binding = this.threeColumnBinding
        }

        val bitmap =
            Bitmap.createBitmap(
                binding!!.root.width,
                binding.root.height,
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        drawCardsShowThreeColumn(
            context,
            card1,
            binding,
            card2,
            card3,
            useWaterMark,
            waterMarkConfig
        )
        binding.root.draw(canvas)
        return bitmap
    }

    /**
     * Three-column counterpart of getOneCardView. The returned root is the shared cached view.
     */
    suspend fun getThreeColumnView(
        context: Context,
        card1: CardCropData,
        card2: CardCropData?,
        card3: CardCropData?
    ): ConstraintLayout {
        var binding = this.threeColumnBinding
        if (null == binding) {
            threeColumnBinding = createThreeColumnBinding(context)
            binding = this.threeColumnBinding
        }
        drawCardsShowThreeColumn(
            context,
            card1,
            binding!!,
            card2,
            card3,
            useWaterMark,
            waterMarkConfig
        )
        return binding.root
    }

    /**
     * Two-column counterpart of getOneCardBitmap. A null card2 leaves the second slot empty.
     */
    suspend fun getTwoColumnBitmap(
        context: Context,
        card1: CardCropData,
        card2: CardCropData?
    ): Bitmap {
        var binding = this.twoColumnBinding
        if (null == binding) {
            twoColumnBinding = createTwoColumnBinding(context)
            binding = this.twoColumnBinding
        }
        val bitmap =
            Bitmap.createBitmap(
                binding!!.root.width,
                binding.root.height,
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        drawCardsShowTwoColumn(
            context,
            card1,
            binding,
            card2,
            useWaterMark,
            waterMarkConfig
        )

        binding.root.draw(canvas)
        return bitmap
    }

    /**
     * Two-column counterpart of getOneCardView. The returned root is the shared cached view.
     */
    suspend fun getTwoColumnView(
        context: Context,
        card1: CardCropData,
        card2: CardCropData?
    ): ConstraintLayout {
        var binding = this.twoColumnBinding
        if (null == binding) {
            twoColumnBinding = createTwoColumnBinding(context)
            binding = this.twoColumnBinding
        }
        drawCardsShowTwoColumn(
            context,
            card1,
            binding!!,
            card2,
            useWaterMark,
            waterMarkConfig
        )
        return binding.root
    }


    /**
     * Two-row counterpart of getOneCardBitmap. A null card2 leaves the lower slot empty.
     */
    suspend fun getTwoRowBitmap(
        context: Context,
        card1: CardCropData,
        card2: CardCropData?

    ): Bitmap {
        var binding = this.twoRowBinding
        if (null == binding) {
            twoRowBinding = createTwoRowBinding(context)
            binding = this.twoRowBinding
        }
        val bitmap =
            Bitmap.createBitmap(
                binding!!.root.width,
                binding.root.height,
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(bitmap)

        canvas.drawColor(Color.WHITE)
        drawCardsShowTwoRow(
            context,
            card1,
            binding,
            card2,
            useWaterMark,
            waterMarkConfig
        )
        binding.root.draw(canvas)
        return bitmap
    }

    /**
     * Two-row counterpart of getOneCardView. The returned root is the shared cached view.
     */
    suspend fun getTwoRowView(
        context: Context,
        card1: CardCropData,
        card2: CardCropData?
    ): ConstraintLayout {
        var binding = this.twoRowBinding
        if (null == binding) {
            twoRowBinding = createTwoRowBinding(context)
            binding = this.twoRowBinding
        }
        drawCardsShowTwoRow(
            context,
            card1,
            binding!!,
            card2,
            useWaterMark,
            waterMarkConfig
        )

        return binding.root
    }

    /**
     * Runs the blocking picture loading in showCard on the IO dispatcher and returns only once the
     * slot and the watermark are set.
     */
    private suspend fun drawCardsShowOne(
        context: Context,
        card: CardCropData,
        binding: ViewForCardsBinding,
        useWaterMark: Boolean,
        config: ScannerWaterMarkerConfig
    ) {
        withContext(Dispatchers.IO) {
            showCard(context, binding.ivCard, card)
            showWaterMark(binding.ivWaterMark, useWaterMark, config)
        }
    }

    /**
     * Fills both columns and the watermark on the IO dispatcher; a null card2 clears the second
     * column.
     */
    private suspend fun drawCardsShowTwoColumn(
        context: Context,
        card1: CardCropData,
        binding: ViewForCardsTwoColumnBinding,
        card2: CardCropData?,
        useWaterMark: Boolean,
        config: ScannerWaterMarkerConfig
    ) {
        withContext(Dispatchers.IO) {
            showCard(context, binding.ivCard1, card1)
            showCard(context, binding.ivCard2, card2)
            showWaterMark(binding.ivWaterMark, useWaterMark, config)
        }
    }

    /**
     * Fills both rows and the watermark on the IO dispatcher; a null card2 clears the second row.
     */
    private suspend fun drawCardsShowTwoRow(
        context: Context,
        card1: CardCropData,
        binding: ViewForCardsTwoRowBinding,
        card2: CardCropData?,
        useWaterMark: Boolean,
        config: ScannerWaterMarkerConfig
    ) {
        withContext(Dispatchers.IO) {
            showCard(context, binding.ivCard1, card1)
            showCard(context, binding.ivCard2, card2)
            showWaterMark(binding.ivWaterMark, useWaterMark, config)
        }
    }

    /**
     * Fills all three columns and the watermark on the IO dispatcher; each null card clears its
     * own column.
     */
    private suspend fun drawCardsShowThreeColumn(
        context: Context,
        card1: CardCropData,
        binding: ViewForCardsThreeColumnBinding,
        card2: CardCropData?,
        card3: CardCropData?,
        useWaterMark: Boolean,
        config: ScannerWaterMarkerConfig
    ) {
        withContext(Dispatchers.IO) {
            showCard(context, binding.ivCard1, card1)
            showCard(context, binding.ivCard2, card2)
            showCard(context, binding.ivCard3, card3)
            showWaterMark(binding.ivWaterMark, useWaterMark, config)
        }
    }

    // An empty slot is cleared so a reused layout shows no stale card
    private fun showCard(context: Context, imageView: ImageView, card: CardCropData?) {
        if (null == card) {
            imageView.setImageDrawable(null)
        } else {
            // A card with no picture yields null here, which also leaves the slot empty.
            imageView.setImageBitmap(card.getFilterBitmap(context, cardFilterData))
        }
    }

    /**
     * Every layout uses the single waterMarkDrawable, and its config is replaced on each call.
     * Each page therefore shows the config passed in when that page was filled.
     */
    private fun showWaterMark(
        imageView: ImageView,
        useWaterMark: Boolean,
        config: ScannerWaterMarkerConfig
    ) {
        if (useWaterMark) {
            waterMarkDrawable.updateConfig(config)
            imageView.setImageDrawable(waterMarkDrawable)
            imageView.visibility = View.VISIBLE
        } else {
            // GONE hides a watermark left on the reused view by an earlier page once the option is
            // off.
            imageView.visibility = View.GONE
        }
    }

    /**
     * Rows written by the latest insertDb: the first page's mirror row, then one entry per later
     * page that saveContent returned.
     */
    private var contentEntityList = mutableListOf<DataContentEntity>()
    /**
     * Scan records saved by this instance. Keys are the layout type, plus 10 when watermarked, so
     * 0 to 3 and 10 to 13; insertDb deletes and replaces the entry for its key.
     */
    private var dataMap = mutableMapOf<Int, ScanDataEntity>()

    /** The records saved so far, keyed like dataMap. */
    val entityByKey: Map<Int, ScanDataEntity> get() = dataMap

    /** The pages written by the last insertDb. */
    val contentEntities: List<DataContentEntity> get() = contentEntityList
    /**
     * Created on first use with bounds of the full page size, and shared by all four layouts.
     */
    val waterMarkDrawable by lazy { ScannerWaterMarkDrawable(Rect(0, 0, PDF_WIDTH, PDF_HEIGHT)) }
    /**
     * Each layout's binding is built once on first use, then kept and refilled for every later
     * page until getPdfDocument finishes.
     */
    private var oneCardBinding: ViewForCardsBinding? = null
    private var twoRowBinding: ViewForCardsTwoRowBinding? = null
    private var twoColumnBinding: ViewForCardsTwoColumnBinding? = null
    private var threeColumnBinding: ViewForCardsThreeColumnBinding? = null

    /**
     * Read each time a page is filled and by insertDb to pick the record key, so it should be set
     * before an export or save starts.
     */
    var useWaterMark = false
    /**
     * Applied through getFilterBitmap to each card picture as it is placed in a slot.
     */
    var cardFilterData: CardFilterData = defaultFilter
    /**
     * Handed to the shared watermark drawable each time a page is filled with the watermark on.
     */
    var waterMarkConfig = ScannerWaterMarkerConfig()
}

/**
 * The card's edited picture with the filter applied (Glide runs the filter's transformation on the
 * pixels); blocking, so call it off the main thread.
 */
private fun CardCropData.getFilterBitmap(context: Context, filter: CardFilterData): Bitmap? {
    // The edited picture is used before the original. If both are null, the function returns null
    // and the slot is cleared.
    val source = changedBitmap ?: originBitmap ?: return null
    // Without a transformation, the source bitmap itself is returned and Glide is skipped.
    if (filter.filterTransFormation == null) return source
    // Submitting at the source size keeps the picture's own resolution. get() blocks until Glide
    // finishes and throws if the load fails.
    return Glide.with(context)
        .asBitmap()
        .load(source)
        .apply(filter.filterRequestOption)
        .submit(source.width, source.height)
        .get()
}
