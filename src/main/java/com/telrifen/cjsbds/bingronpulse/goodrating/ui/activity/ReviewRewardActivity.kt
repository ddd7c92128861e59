/*
 * Runs a review-for-reward screen. The user first opens the app store to rate the app. Next they
 * upload a screenshot, which is shrunk, JPEG-encoded as a Base64 data URL and submitted for OCR.
 * Once the review passes, they claim a VIP grant. Page state is a PageState value. Each step saves
 * its ordinal through ReviewRewardPreference so that onCreate can restore it. A companion-level
 * shared flow carries OCR results from a background coroutine back to the UI. returnedFromRate
 * gates the upload step, while uploadInProgress and claimInProgress stop repeated taps from
 * starting parallel work. Picking an image requires login first, and UploadLoginCallback opens the
 * picker after sign-in.
 */
package com.telrifen.cjsbds.bingronpulse.goodrating.ui.activity

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import com.base.subscribe.UserManager
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.login.LoginManager
import com.ixrozo.pay.utils.launchSafe
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.AppStoreLauncher
import com.telrifen.cjsbds.bingronpulse.goodrating.api.ReviewRewardException
import com.telrifen.cjsbds.bingronpulse.goodrating.api.ReviewRewardRequest
import com.telrifen.cjsbds.bingronpulse.goodrating.sp.ReviewRewardPreference
import com.telrifen.cjsbds.bingronpulse.measure.front.fake.ui.activity.BasePulseActivity
import com.telrifen.cjsbds.bingronpulse.measure.front.limit.manager.MeasureLimitManager
import com.telrifen.cjsbds.bingronpulse.track.HealthBaseReporter
import com.telrifen.cjsbds.bingronpulse.track.ReviewRewardReporter
import com.telrifen.cjsbds.databinding.AiWnActivityReviewRewardBinding
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.AppScope
import com.talmevan.kitcommon.utils.singleClick
import com.talmevan.kitcommon.widget.SafeArea
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ReviewRewardActivity : BasePulseActivity() {

    private lateinit var binding: AiWnActivityReviewRewardBinding
    /**
     * Becomes true once the rate button is tapped, or when onCreate finds the saved gone-to-rate
     * flag. While it is false, the upload area ignores taps and shows the disabled look.
     */
    private var returnedFromRate = false
    /**
     * Set on the main thread when an image is chosen and cleared in the upload coroutine's finally
     * block. Meanwhile it blocks both a second pick and a second upload.
     */
    private var uploadInProgress = false
    /**
     * Allows only one grant request at a time. It is reset through the onFinally hook passed to
     * launchSafe.
     */
    private var claimInProgress = false

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. It is internal so that UploadLoginCallback can launch it, and
     * a null uri from a dismissed picker is ignored by handleSelectedImage.
     */
    internal val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri -> handleSelectedImage(this@ReviewRewardActivity, uri) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AiWnActivityReviewRewardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Sizes the spacer view to the current top inset so the header sits below the status bar.
        // The observer is tied to this activity's lifecycle.
        SafeArea.topInset.observe(this) { top ->
            val lp = binding.statusBarSpace.layoutParams
            lp.height = top
            binding.statusBarSpace.layoutParams = lp
        }
        Glide.with(this)
            .load(R.drawable.bg_review_reward)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivHeader)

        binding.btnBack.setOnClickListener { finish() }

        binding.btnGoRate.singleClick {
            HealthBaseReporter.reportEvent("event_go_positive_reviews_button_click", null)
            // Saved before the store opens, so the enabled upload step survives the activity being
            // recreated. onCreate reads this flag back for the DEFAULT and UPLOAD_SUCCESS states.
            ReviewRewardPreference.sp.edit { putBoolean("review_reward_gone_to_rate", true) }
            // A failed store launch is only logged. The upload step is still enabled below.
            if (!AppStoreLauncher.launchAppStore(this)) {
                LogHelper.error(TAG, "Failed to open app store")
            }
            if (!returnedFromRate) {
                returnedFromRate = true
                showEnabledState()
            }
        }

        binding.uploadArea.singleClick {
            // Taps do nothing until the rate step is done, and do nothing while an earlier upload
            // is still running.
            if (!returnedFromRate || uploadInProgress) return@singleClick
            HealthBaseReporter.reportEvent("event_upload_screenshot_button_click", null)

            // Logged-out users sign in first, and the callback then opens the same image-only
            // picker.
            if (!UserManager.isLogin()) {
                LoginManager.login(this@ReviewRewardActivity, UploadLoginCallback(this), false, false)
            } else {
                pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }

        // Returns from REJECTED to the steps view so a new screenshot can be picked. The saved
        // state is left as REJECTED, so reopening the screen shows the rejection again until a new
        // pick saves UPLOAD_SUCCESS.
        binding.btnReUpload.singleClick {
            showPageState(PageState.DEFAULT)
            if (!returnedFromRate) {
                returnedFromRate = true
                showEnabledState()
            }
        }

        binding.btnClaimReward.singleClick {
            if (claimInProgress) return@singleClick
            claimInProgress = true
            HealthBaseReporter.reportEvent("event_member_claim_now_button_click", null)
            // Runs on the activity's lifecycle scope, so leaving the screen cancels the grant
            // flow. onFinally clears the guard only while the activity is still alive.
            lifecycleScope.launchSafe(
                onFinally = { if (!isDestroyed) claimInProgress = false },
            ) {
                try {
                    // Grant VIP, then refresh the user and the measure quota.
                    withContext(Dispatchers.IO) {
                        // If grantVip throws, the whole block jumps to the catch clauses below. A
                        // failed user refresh is only logged and does not stop the quota fetch.
                        ReviewRewardRequest.grantVip()
                        runCatching { PayHelper.queryUser() }.onFailure {
                            LogHelper.error(TAG, "queryUser after grantVip failed: ${it.message}")
                        }
                        MeasureLimitManager.fetchProviderQuota()
                    }
                    // The activity may be destroyed while the IO work runs. In that case no views
                    // are touched and CLAIMED is not saved.
                    if (isDestroyed) return@launchSafe
                    showPageState(PageState.CLAIMED)
                    // Saving CLAIMED makes onCreate open straight to the claimed result next time.
                    ReviewRewardPreference.saveState(PageState.CLAIMED.ordinal)
                    ReviewRewardPreference.hideSettingItem()
                    HealthBaseReporter.reportEvent("event_member_issue_success", null)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown before the broader catches, so a cancelled claim
                    // never shows an error toast.
                    throw e
                } catch (e: ReviewRewardException) {
                    LogHelper.error(TAG, "grantVip business error: code=${e.code}")
                    HealthBaseReporter.reportEvent("event_member_issue_fail", mapOf("code" to e.code.toString(), "msg" to (e.message ?: "")))
                    if (isDestroyed) return@launchSafe
                    // Each known code gets its own message, and any other code falls back to the
                    // generic payment-error text.
                    val msg = when (e.code) {
                        9310 -> getString(R.string.review_reward_toast_unavailable)
                        9401 -> getString(R.string.review_reward_unavailable)
                        else -> getString(R.string.review_reward_payment_error)
                    }
                    Toast.makeText(this@ReviewRewardActivity, msg, Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                    LogHelper.error(TAG, "grantVip error: ${e.message}")
                    HealthBaseReporter.reportEvent("event_member_issue_fail", mapOf("code" to "-1", "msg" to (e.message ?: "unknown")))
                    if (!isDestroyed) {
                        Toast.makeText(this@ReviewRewardActivity, R.string.review_reward_payment_error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        // Highlight the two substrings inside the description text.
        val highlightColor = ContextCompat.getColor(this, R.color.neir_back_wwweee)
        val hl1 = getString(R.string.review_reward_desc_highlight)
        val hl2 = getString(R.string.review_reward_desc_highlight2)
        val descText = getString(R.string.review_reward_desc, hl1, hl2)
        val spannable = SpannableString(descText)
        // Both highlight strings are formatted into the description and then located with indexOf
        // to colour them. Only the first occurrence of each is coloured, and a highlight missing
        // from the formatted text is skipped.
        for (hl in listOf(hl1, hl2)) {
            val start = descText.indexOf(hl)
            if (start >= 0) {
                spannable.setSpan(ForegroundColorSpan(highlightColor), start, start + hl.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        binding.infoText.text = spannable

        // Applies the disabled look first. The restored state below may switch it to the enabled
        // look.
        showDisabledState()

        // The stored value is a PageState ordinal. The default -1, or any out-of-range number,
        // falls through to DEFAULT.
        val savedState = ReviewRewardPreference.sp.getInt("review_reward_state", -1)
        if (savedState in PageState.entries.indices) {
            val state = PageState.entries[savedState]
            showPageState(state)
            // Restore the gone-to-rate button state
            if ((state == PageState.UPLOAD_SUCCESS || state == PageState.DEFAULT)
                && ReviewRewardPreference.sp.getBoolean("review_reward_gone_to_rate", false)
                && !returnedFromRate
            ) {
                returnedFromRate = true
                showEnabledState()
            }
        } else {
            // No saved state
            showPageState(PageState.DEFAULT)
        }

        // Observe OCR results emitted by the background upload
        lifecycleScope.launchSafe {
            // stateFlow has no replay, so a result emitted while this collector is not running
            // never arrives here. Instead, the state saved alongside each emit is what the next
            // onCreate shows.
            readOnlyStateFlow.collect { state ->
                showPageState(state)
            }
        }

        HealthBaseReporter.reportEvent("event_positive_review_detail_page_show", null)
    }

    /**
     * Enables the upload step once the user has gone to rate the app.
     */
    private fun showEnabledState() {
        binding.stepUploadTitle.setTextColor(ContextCompat.getColor(this, R.color.neir_back_wwweee))
        binding.stepUploadDesc.setTextColor(ContextCompat.getColor(this, R.color.neir_back_666666))
        binding.uploadArea.isClickable = true
        binding.uploadTip.text = getString(R.string.review_reward_upload)
        // Tip text is 80% opaque black, compared with 50% (0x80000000) in the disabled state.
        binding.uploadTip.setTextColor(0xCC000000.toInt())
    }

    /**
     * Initial Disabled State.
     */
    private fun showDisabledState() {
        val whiteColor = ContextCompat.getColor(this, R.color.neir_back_wwweee)
        // Keeps the RGB of the colour resource but sets alpha to 128, roughly half opacity. For
        // example, opaque white becomes 0x80FFFFFF.
        binding.stepUploadTitle.setTextColor(
            Color.argb(128, Color.red(whiteColor), Color.green(whiteColor), Color.blue(whiteColor))
        )
        binding.stepUploadDesc.setTextColor(0x80000000.toInt())
        binding.uploadArea.isClickable = false
        binding.uploadTip.text = getString(R.string.review_reward_Complete_visit)
        binding.uploadTip.setTextColor(0x80000000.toInt())
    }

    /**
     * Only changes visibility. DEFAULT picks enabled or disabled styling from returnedFromRate,
     * and UPLOAD_SUCCESS always enables it. The three result states leave step styling alone
     * because stepsLayout is hidden.
     */
    private fun showPageState(state: PageState) {
        when (state) {
            PageState.DEFAULT -> {
                binding.stepsLayout.visibility = View.VISIBLE
                binding.resultLayout.visibility = View.GONE
                binding.uploadArea.visibility = View.VISIBLE
                binding.uploadSuccessLayout.visibility = View.GONE
                if (returnedFromRate) showEnabledState() else showDisabledState()
            }
            PageState.UPLOAD_SUCCESS -> {
                binding.stepsLayout.visibility = View.VISIBLE
                binding.resultLayout.visibility = View.GONE
                binding.uploadArea.visibility = View.GONE
                binding.uploadSuccessLayout.visibility = View.VISIBLE
                showEnabledState()
            }
            PageState.REJECTED -> {
                binding.stepsLayout.visibility = View.GONE
                binding.resultLayout.visibility = View.VISIBLE
                binding.rejectedLayout.visibility = View.VISIBLE
                binding.btnReUpload.visibility = View.VISIBLE
                binding.passedLayout.visibility = View.GONE
                binding.claimedLayout.visibility = View.GONE
                binding.btnClaimed.visibility = View.GONE
            }
            PageState.PASSED -> {
                binding.stepsLayout.visibility = View.GONE
                binding.resultLayout.visibility = View.VISIBLE
                binding.rejectedLayout.visibility = View.GONE
                binding.btnReUpload.visibility = View.GONE
                binding.passedLayout.visibility = View.VISIBLE
                binding.claimedLayout.visibility = View.GONE
                binding.btnClaimed.visibility = View.GONE
            }
            PageState.CLAIMED -> {
                binding.stepsLayout.visibility = View.GONE
                binding.resultLayout.visibility = View.VISIBLE
                binding.rejectedLayout.visibility = View.GONE
                binding.btnReUpload.visibility = View.GONE
                binding.passedLayout.visibility = View.GONE
                binding.claimedLayout.visibility = View.VISIBLE
                binding.btnClaimed.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Ordinals are what ReviewRewardPreference stores and what onCreate maps back to a state, so
     * reordering the entries changes the meaning of saved values.
     */
    enum class PageState {
        DEFAULT,
        UPLOAD_SUCCESS,
        REJECTED,
        PASSED,
        CLAIMED
    }

    companion object {
        private const val TAG = "ReviewRewardActivity"

        /**
         * Shared by all instances of the activity. An emit from submitOcrInBackground reaches
         * whichever instance is collecting at that moment.
         */
        private val stateFlow = MutableSharedFlow<PageState>()
        val readOnlyStateFlow: SharedFlow<PageState> = stateFlow.asSharedFlow()

        /**
         * Called from the picker callback on the main thread. It marks the upload as busy, then
         * shows and saves UPLOAD_SUCCESS right away. Compression and submission run on the IO
         * dispatcher in AppScope rather than the activity's lifecycleScope.
         */
        fun handleSelectedImage(activity: ReviewRewardActivity, uri: Uri?) {
            if (uri == null || activity.uploadInProgress) return
            activity.uploadInProgress = true
            activity.showPageState(PageState.UPLOAD_SUCCESS)
            ReviewRewardPreference.saveState(PageState.UPLOAD_SUCCESS.ordinal)
            val resolver = activity.contentResolver
            AppScope.launchSafe(Dispatchers.IO) {
                try {
                    val base64 = compressImageToDataUrl(activity, resolver, uri)
                    submitOcrInBackground(activity, base64)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    LogHelper.error(TAG, "handleSelectedImage error: ${e.message}")
                    ReviewRewardPreference.saveState(PageState.DEFAULT.ordinal)
                    stateFlow.emit(PageState.DEFAULT)
                } finally {
                    // The busy flag is a plain field read on the main thread, so it is reset
                    // there. The reset is skipped if the activity is already destroyed.
                    withContext(Dispatchers.Main) {
                        if (!activity.isDestroyed) activity.uploadInProgress = false
                    }
                }
            }
        }

        /**
         * Downsample large images locally before uploading:
         * - Long edges limited to 1280px
         * - JPEG compression with quality=85
         */
        private fun compressImageToDataUrl(activity: ReviewRewardActivity, resolver: ContentResolver, uri: Uri): String {
            // Read Bitmap
            val inputStream = resolver.openInputStream(uri)
                ?: throw IllegalStateException("Cannot open image stream")
            // If the stream cannot be decoded, the code ends in an exception that
            // handleSelectedImage catches, logs and answers by returning to the upload step.
            val original = BitmapFactory.decodeStream(inputStream)
            inputStream.close()

            val maxSize = 1280
            val needScale = original.width > maxSize || original.height > maxSize
            val bitmap = if (needScale) {
                // Fits the longer edge to 1280 and keeps the aspect ratio. For example, 4000x3000
                // gives scale 0.32 and a result of 1280x960. Fractional sizes are cut off by
                // toInt.
                val scale = maxSize.toFloat() / maxOf(original.width, original.height)
                val w = (original.width * scale).toInt()
                val h = (original.height * scale).toInt()
                Bitmap.createScaledBitmap(original, w, h, true)
            } else {
                original
            }

            try {
                val outputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)
                val bytes = outputStream.toByteArray()
                // Construct Data URL
                val mimeType = "image/jpeg"
                // NO_WRAP keeps the Base64 text free of line breaks, as a single data URL string
                // requires.
                return "data:$mimeType;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP)
            } finally {
                // The original is recycled separately only when a scaled copy was made. Otherwise
                // bitmap is the original and is recycled once.
                if (needScale) original.recycle()
                bitmap.recycle()
            }
        }

        /**
         * Asynchronously upload compressed images to the server for OCR recognition.
         */
        private suspend fun submitOcrInBackground(activity: ReviewRewardActivity, base64DataUrl: String,) {
            // The upload-done event is reported before the request is sent, so it fires even when
            // the submission later fails.
            HealthBaseReporter.reportEvent("event_upload_screenshot_done", null)
            try {
                val data = ReviewRewardRequest.submitPositiveOcr(base64DataUrl)
                LogHelper.info(TAG, "submitOcr success: $data")
                // Only isPositive == 1 passes, and any other value is treated as rejected. The
                // state is saved before it is emitted, so a closed screen still restores the
                // result.
                if (data.isPositive == 1) {
                    ReviewRewardPreference.saveState(PageState.PASSED.ordinal)
                    stateFlow.emit(PageState.PASSED)
                    HealthBaseReporter.reportEvent("event_review_success", null)
                } else {
                    LogHelper.error(TAG, "submitOcr invalid result: $data")
                    ReviewRewardPreference.saveState(PageState.REJECTED.ordinal)
                    stateFlow.emit(PageState.REJECTED)
                    ReviewRewardReporter.reportReviewFail(
                        "is_positive=0, reason=${data.reasonZh}"
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: ReviewRewardException) {
                LogHelper.error(TAG, "submitOcr business error: code=${e.code}")
                ReviewRewardReporter.reportReviewFail("code=${e.code}, msg=${e.message ?: ""}")

                when (e.code) {
                    // These codes count as a rejection. Any other code (a network failure among them)
                    // returns to the upload step, so the user can upload again.
                    9310, 9401, 9402, 9403 -> {
                        ReviewRewardPreference.saveState(PageState.REJECTED.ordinal)
                        stateFlow.emit(PageState.REJECTED)
                    }
                    else -> {
                        LogHelper.error(TAG, "submitOcr unhandled ret: ${e.code}")
                        ReviewRewardPreference.saveState(PageState.DEFAULT.ordinal)
                        stateFlow.emit(PageState.DEFAULT)
                    }
                }
            } catch (e: Exception) {
                // Other failures also return to the upload step, so the user can upload again.
                LogHelper.error(TAG, "submitOcr error: ${e.message}")
                ReviewRewardReporter.reportReviewFail("exception=${e.message ?: "unknown"}")
                ReviewRewardPreference.saveState(PageState.DEFAULT.ordinal)
                stateFlow.emit(PageState.DEFAULT)
            }
        }
    }
}
