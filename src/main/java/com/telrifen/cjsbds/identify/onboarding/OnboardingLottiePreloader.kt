/*
 * Loads the onboarding Lottie files from assets in the background and caches each finished
 * composition by asset path; the adapter reads this cache at bind time.
 */
package com.telrifen.cjsbds.identify.onboarding

import android.content.Context

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory

import java.util.concurrent.ConcurrentHashMap

internal object OnboardingLottiePreloader {
    val assets = listOf(
        "lottie/guide_one.json",
        "lottie/guide_two.json",
        "lottie/guide_three.json",
        "lottie/guide_four.json"
    )

    val compositions = ConcurrentHashMap<String, LottieComposition>()

    fun preload(context: Context) {
        val applicationContext = context.applicationContext
        assets.forEach { asset ->
            if (compositions.containsKey(asset)) return@forEach
            LottieCompositionFactory.fromAsset(applicationContext, asset).addListener { composition ->
                compositions[asset] = composition
            }
        }
    }
}
