/*
 * Defines a fixed catalogue of twelve card and document types, each with a size and corner radius
 * in millimetres, a shot limit and optional camera-hint and layout extras. CardBean holds one
 * entry, ExtraCardCameraShowData holds its front and back hint text and hint position, and
 * ExtraCardLayoutData holds one flag. All entries are reached through the single read-only cards
 * list.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview.widget

import androidx.annotation.DrawableRes
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.ScannerApplicationUtils

/**
 * As a Kotlin object, the cards list is built once, on first access to CameraCardConst, so display
 * names fetched through ScannerApplicationUtils.getString are read at that moment and not
 * refreshed afterwards.
 */
object CameraCardConst {

    /**
     * Only enableDelete, extraCameraData and extraLayoutData have defaults. That is why entries 7,
     * 9, 10, 11 and 12 can pass just the first seven values and get false plus two nulls. As a
     * data class, equality and copy cover all ten constructor values.
     */
    data class CardBean(
        val id: Int,
        val name: String,
        @DrawableRes val imgResId: Int,
        val width: Float, //宽 毫米
        val height: Float,//高 毫米
        val radius: Float,//圆角 毫米
        val maxCount: Int,//最大拍摄次数
        val enableDelete: Boolean = false,//是否可删除
        val extraCameraData: ExtraCardCameraShowData? = null,
        val extraLayoutData: ExtraCardLayoutData? = null,
    ) {
        /**
         * These read-only properties are aliases with no state of their own: cardId and cardType
         * both return id, fullPositions and pageCount both return maxCount, and the rest return
         * radius, width, height and extraLayoutData unchanged.
         */
        val cardId get() = id
        val cardType get() = id
        val cornerRadius get() = radius
        /**
         * widthRatio and heightRatio give millimetres, not a reduced ratio; for the ID card they
         * give 85.6 and 54, whose quotient is about 1.585.
         */
        val widthRatio get() = width
        val heightRatio get() = height
        val fullPositions get() = maxCount
        val pageCount get() = maxCount
        val extraCardLayoutData get() = extraLayoutData
    }

    /**
     * Either hint may be null, as strBackHint is for entries 4 and 8. Both of those use
     * hintPosition 1 with hasDivideLine true, while every two-sided entry here uses hintPosition 0
     * and no line.
     */
    data class ExtraCardCameraShowData(
        val strFrontHint: String?,//正面文案
        val strBackHint: String?,//反面文案
        val hintPosition: Int,//提示文字所在相机的位置
        val hasDivideLine: Boolean, //是否有文字分割线
    )

    /**
     * Entries that omit this leave extraLayoutData null rather than getting supportAll = true, so
     * null and the default true are separate states for a reader.
     */
    data class ExtraCardLayoutData(
        val supportAll: Boolean = true,//是否支持所有功能
    )


    /**
     * Ids run 1 to 12 in list order, so an entry's index here is id - 1, and lookups by id rely on
     * ids staying unique. Only entries 2 and 4 are deletable and allow more than two shots (20 and
     * 10). Each entry with maxCount 2 has both a front and a back hint. The size 85.6 × 54 with
     * radius 3.18 is shared by entries 1, 3, 9 and 12.
     */
    val cards = listOf(
        CardBean(
            1,
            ScannerApplicationUtils.getString(R.string.type_id_card),
            R.drawable.ic_card_type_id_card,
            85.6f,
            54f,
            3.18f,
            2,
            false,
            extraCameraData = ExtraCardCameraShowData(
                strFrontHint = ScannerApplicationUtils.getString(R.string.id_card_front),
                strBackHint = ScannerApplicationUtils.getString(R.string.id_card_back),
                hintPosition = 0,
                hasDivideLine = false,
            ),
            extraLayoutData = ExtraCardLayoutData(true)
        ),

        CardBean(
            2,
            ScannerApplicationUtils.getString(R.string.type_document),
            R.drawable.ic_card_type_docs,
            143f,
            105f,
            0f,
            20,
            true,
            extraLayoutData = ExtraCardLayoutData(false)
        ),
        CardBean(
            3,
            ScannerApplicationUtils.getString(R.string.type_bank),
            R.drawable.ic_card_type_bank,
            85.6f,
            54f,
            3.18f,
            2,
            false,
            extraCameraData = ExtraCardCameraShowData(
                strFrontHint = ScannerApplicationUtils.getString(R.string.bank_card_front),
                strBackHint = ScannerApplicationUtils.getString(R.string.bank_card_back),
                hintPosition = 0,
                hasDivideLine = false,
            ),
            extraLayoutData = ExtraCardLayoutData(true),
        ),
        CardBean(
            4,
            ScannerApplicationUtils.getString(R.string.type_health_card),
            R.drawable.ic_card_type_health_card,
            143f,
            210f,
            0f,
            10,
            true,
            extraCameraData = ExtraCardCameraShowData(
                strFrontHint = ScannerApplicationUtils.getString(R.string.health_card_front),
                strBackHint = null,
                hintPosition = 1,
                hasDivideLine = true,
            ),
        ),
        CardBean(
            5,
            ScannerApplicationUtils.getString(R.string.type_driving_license),
            R.drawable.ic_card_type_driver_licence,
            143f,
            105f,
            0f,
            2,
            false,
            extraCameraData = ExtraCardCameraShowData(
                strFrontHint = ScannerApplicationUtils.getString(R.string.driving_license_main_page),
                strBackHint = ScannerApplicationUtils.getString(R.string.driving_license_additional_page),
                hintPosition = 0,
                hasDivideLine = false,
            ),
            extraLayoutData = ExtraCardLayoutData(false),
        ),
        CardBean(
            6,
            ScannerApplicationUtils.getString(R.string.type_student_id),
            R.drawable.ic_card_type_student_id,
            88f,
            60f,
            3f,
            2,
            false,
            extraCameraData = ExtraCardCameraShowData(
                strFrontHint = ScannerApplicationUtils.getString(R.string.student_id_front),
                strBackHint = ScannerApplicationUtils.getString(R.string.student_id_back),
                hintPosition = 0,
                hasDivideLine = false,
            ),
            extraLayoutData = ExtraCardLayoutData(true)
        ),
        CardBean(
            7,
            ScannerApplicationUtils.getString(R.string.type_passport),
            R.drawable.ic_card_type_passport,
            100f,
            70f,
            0f,
            1,
        ),
        CardBean(
            8,
            ScannerApplicationUtils.getString(R.string.type_ild),
            R.drawable.ic_card_type_immune_license,
            88f,
            125f,
            5f,
            1,
            false,
            extraCameraData = ExtraCardCameraShowData(
                strFrontHint = ScannerApplicationUtils.getString(R.string.health_card_front),
                strBackHint = null,
                hintPosition = 1,
                hasDivideLine = true,
            )
        ),

        CardBean(
            9,
            ScannerApplicationUtils.getString(R.string.type_practicing_certificate),
            R.drawable.ic_card_type_practicing_certificate,
            85.6f,
            54f,
            3.18f,
            1,
        ),

        CardBean(
            10,
            ScannerApplicationUtils.getString(R.string.type_invoice_monitor),
            R.drawable.ic_card_type_invoice_monitor,
            133f,
            203f,
            0f,
            1,
        ),

        CardBean(
            11,
            ScannerApplicationUtils.getString(R.string.type_isq),
            R.drawable.ic_card_type_isc,
            165f,
            235f,
            0f,
            1,
        ),
        CardBean(
            12,
            ScannerApplicationUtils.getString(R.string.type_house_property),
            R.drawable.ic_card_type_house_property,
            85.6f,
            54f,
            3.18f,
            1,
        )
    )
}
