/*
 * One onboarding page: title and subtitle string resources plus an optional Lottie asset path.
 */
package com.telrifen.cjsbds.identify.onboarding

data class OnboardingPage(
    val titleRes: Int,
    val subtitleRes: Int,
    val lottieName: String?
)
