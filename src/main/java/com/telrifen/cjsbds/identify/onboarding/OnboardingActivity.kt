/*
 * Runs a four-page onboarding pager and then hands off to HomeActivity. onCreate starts the Lottie
 * preload before inflating the layout, builds the adapter from the fixed page list, and creates
 * one dot per page with the first one highlighted. It then registers a page callback that restyles
 * the dots and asks the adapter to play that page's animation once. Leaving the screen, either
 * from the last page's button or from system back, stores the onboarding flag, opens HomeActivity
 * with no transition and closes this screen.
 */
package com.telrifen.cjsbds.identify.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2

import com.ixrozo.pay.base.ui.BaseTranslateStatusBarActivity
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.ActivityOnboardingBinding
import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig
import com.telrifen.cjsbds.identify.main.HomeActivity

class OnboardingActivity : BaseTranslateStatusBarActivity() {

    private lateinit var binding: ActivityOnboardingBinding
    private lateinit var onboardingAdapter: OnboardingAdapter

    /**
     * These asset paths match OnboardingLottiePreloader.assets, so each page's lookup in the
     * preloaded map can find a cached composition.
     */
    private val pages = listOf(
        OnboardingPage(
            titleRes = R.string.onboarding_1_title,
            subtitleRes = R.string.onboarding_1_subtitle,
            lottieName = "lottie/guide_one.json"
        ),
        OnboardingPage(
            titleRes = R.string.onboarding_2_title,
            subtitleRes = R.string.onboarding_2_subtitle,
            lottieName = "lottie/guide_two.json"
        ),
        OnboardingPage(
            titleRes = R.string.onboarding_3_title,
            subtitleRes = R.string.onboarding_3_subtitle,
            lottieName = "lottie/guide_three.json"
        ),
        OnboardingPage(
            titleRes = R.string.onboarding_4_title,
            subtitleRes = R.string.onboarding_4_subtitle,
            lottieName = "lottie/guide_four.json"
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Start loading the Lottie compositions before the pager binds its pages.
        OnboardingLottiePreloader.preload(this)

        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onboardingAdapter = OnboardingAdapter(pages)
        binding.viewPager.adapter = onboardingAdapter
        // With four pages and a limit of 3, every page stays bound from any position, so the
        // adapter holds a holder for any page that playPageAnimation targets.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        setupIndicators(pages.size)

        updateIndicators(0)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateIndicators(position)
                onboardingAdapter.playPageAnimation(position)
            }
        })

        // This runs after the first layout, when page 0 has been bound and recorded in the
        // adapter's holder map; the adapter ignores any repeated play request for page 0.
        binding.viewPager.post {
            onboardingAdapter.playPageAnimation(0)
        }

        binding.btnNext.setOnClickListener {
            val currentPage = binding.viewPager.currentItem
            if (currentPage == pages.lastIndex) {
                AIIdentifyConfig.getInstance(this)?.putBoolean("key_onboarding_shown", true)
                startActivity(Intent(this, HomeActivity::class.java))
                // Passing zero for both resources turns off the enter and exit animations, and
                // finish keeps the onboarding screen off the back stack.
                overridePendingTransition(0, 0)
                finish()
            } else {
                binding.viewPager.currentItem = currentPage + 1
            }
        }

        // The callback is always enabled, so back never returns to an earlier page; it exits to
        // Home the same way as the last page's button.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AIIdentifyConfig.getInstance(this@OnboardingActivity)?.putBoolean("key_onboarding_shown", true)
                startActivity(Intent(this@OnboardingActivity, HomeActivity::class.java))
                overridePendingTransition(0, 0)
                finish()
            }
        })
    }

    /**
     * The selected dot is widened into a pill: at density 3 it is 48px wide while the others stay
     * 18px. Reassigning layoutParams applies the new width, and the button shows get_start only on
     * the last page.
     */
    private fun updateIndicators(position: Int) {
        val dotSize = (6f * resources.displayMetrics.density).toInt()
        val selectedWidth = (16f * resources.displayMetrics.density).toInt()
        for (i in 0 until binding.indicatorLayout.childCount) {
            val dot: View = binding.indicatorLayout.getChildAt(i)
            val lp = dot.layoutParams as LinearLayout.LayoutParams
            if (i == position) {
                lp.width = selectedWidth
                dot.setBackgroundResource(R.drawable.bg_onboarding_indicator_selected)
            } else {
                lp.width = dotSize
                dot.setBackgroundResource(R.drawable.bg_onboarding_indicator_unselected)
            }
            dot.layoutParams = lp
        }
        binding.btnNext.setText(
            if (position == pages.lastIndex) R.string.get_start else R.string.next
        )
    }

    private fun setupIndicators(count: Int) {
        // Clearing first stops repeated calls from adding extra dots; only dots after the first
        // get a start margin, so four dots have three 4dp gaps.
        binding.indicatorLayout.removeAllViews()
        val dotSize = (6f * resources.displayMetrics.density).toInt()
        val margin = (4f * resources.displayMetrics.density).toInt()
        for (i in 0 until count) {
            val dot = View(this)
            val lp = LinearLayout.LayoutParams(dotSize, dotSize)
            if (i > 0) {
                lp.marginStart = margin
            }
            dot.layoutParams = lp
            dot.setBackgroundResource(R.drawable.bg_onboarding_indicator_unselected)
            binding.indicatorLayout.addView(dot)
        }
    }
}
