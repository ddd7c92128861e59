/*
 * Builds one of three fixed questionnaires (heart, diabetes or stroke) and hands it to
 * SelfTestViewModel as the starting screen state. The test type arrives as an enum name in the
 * launching Intent. `start` writes that name and `onCreate` reads it back with `valueOf`, falling
 * back to HEART when the extra is absent. `onCreate` resolves every title, option label, level and
 * advice string from resources, then pairs each option label with its score through
 * `SelfTestRepository.createOptions`. It also pairs each score band with a level and advice text.
 * It then gives the view model a list of empty answer slots sized to the question count and
 * publishes a `SelfTestUiState` at the INTRO stage, so the view model and the layout drive
 * everything after that.
 */
package com.telrifen.cjsbds.bingronpulse.selftest.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.telrifen.cjsbds.bingronpulse.R
import com.telrifen.cjsbds.bingronpulse.measure.front.fake.ui.activity.BasePulseActivity
import com.telrifen.cjsbds.bingronpulse.selftest.model.SelfTestInfo
import com.telrifen.cjsbds.bingronpulse.selftest.model.SelfTestQuestion
import com.telrifen.cjsbds.bingronpulse.selftest.model.SelfTestRepository
import com.telrifen.cjsbds.bingronpulse.selftest.model.SelfTestRiskRule
import com.telrifen.cjsbds.bingronpulse.selftest.model.SelfTestStage
import com.telrifen.cjsbds.bingronpulse.selftest.model.SelfTestType
import com.telrifen.cjsbds.bingronpulse.selftest.ui.viewmodel.SelfTestUiState
import com.telrifen.cjsbds.bingronpulse.selftest.ui.viewmodel.SelfTestViewModel
import com.telrifen.cjsbds.bingronpulse.measure.front.real.ui.activity.FrontCameraMeasureActivity

/**
 * Screen that hosts one self-test session. Its only job here is to assemble the `SelfTestInfo` for
 * the requested type and seed the view model. The `SelfTestInfo` is built entirely from local
 * string and drawable resources, with no network or storage access, so adding or changing a
 * question means editing the matching branch below. Question ids run from 1 to 15 in each test and
 * follow list order.
 */
class SelfTestActivity : BasePulseActivity() {
    /**
     * Activity-scoped view model obtained through the AndroidX `viewModels()` delegate. It is
     * created lazily on first access, so the first use in `onCreate` creates it. The same instance
     * is kept across configuration changes while this activity is logically alive. `onCreate`
     * writes both `answers` and `uiState` on it.
     */
    private val viewModel: SelfTestViewModel by viewModels()

    /**
     * Runs on every creation of the activity, including recreation after a configuration change.
     * Because the view model instance survives recreation, a fresh answer list and an INTRO state
     * are assigned only while it holds no test yet, so a recreation keeps the session and its
     * answers where they were. All strings are resolved here with `getString`, so
     * they follow the locale in effect when the activity is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be in place before anything reads from the view model, because the
        // screen content comes from this resource while the data comes from the state set at the
        // end of this method.
        setContentView(R.layout.activity_self_test)

        // The extra holds an enum constant name written by `start`. A missing extra yields null
        // and falls through the elvis operator to HEART. A non-null string that matches no
        // `SelfTestType` constant makes `valueOf` throw IllegalArgumentException, which is not
        // caught here. For example, "STROKE" maps to STROKE, and no extra at all maps to HEART.
        val testType = intent.getStringExtra("self_test_type")
            ?.let { SelfTestType.valueOf(it) }
            ?: SelfTestType.HEART
        // Used as an expression over an enum subject, so the `when` must be exhaustive. Adding a
        // new `SelfTestType` constant will not compile until a branch is added here. Every branch
        // builds the same shape: a title, an intro, an estimated duration, a cover image, fifteen
        // questions and four risk bands.
        val info = when (testType) {
            // Heart test with an estimated 2 minutes and 15 questions. Each option score comes
            // from its pair, not its position: question 6 gives its fourth option a score of 1,
            // below its third option's 2, and question 11 scores its options 0, 2, 1. Choosing the
            // highest-scoring option in every question gives 3+2+2+3+3+2+3+3+2+3+2+3+3+2+2 = 38,
            // which lies in the 29..40 band. The four inclusive bands 0..8, 9..18, 19..28 and
            // 29..40 are contiguous and do not overlap, so every score from 0 to 40 maps to
            // exactly one level.
            SelfTestType.HEART -> SelfTestInfo(
                type = SelfTestType.HEART,
                title = getString(R.string.self_test_heart_title),
                description = getString(R.string.self_test_heart_intro),
                minutes = 2,
                coverBackground = R.drawable.self_test_heart_cover,
                questions = listOf(
                    SelfTestQuestion(
                        id = 1,
                        title = getString(R.string.self_test_heart_q1_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_heart_q1_option_1) to 0,
                            getString(R.string.self_test_heart_q1_option_2) to 1,
                            getString(R.string.self_test_heart_q1_option_3) to 2,
                            getString(R.string.self_test_heart_q1_option_4) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 2,
                        title = getString(R.string.self_test_heart_q2_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_heart_q2_option_1) to 0,
                            getString(R.string.self_test_heart_q2_option_2) to 1,
                            getString(R.string.self_test_heart_q2_option_3) to 2,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 3,
                        title = getString(R.string.self_test_heart_q3_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_heart_q3_option_1) to 0,
                            getString(R.string.self_test_heart_q3_option_2) to 1,
                            getString(R.string.self_test_heart_q3_option_3) to 2,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 4,
                        title = getString(R.string.self_test_heart_q4_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_heart_q4_option_1) to 0,
                            getString(R.string.self_test_heart_q4_option_2) to 1,
                            getString(R.string.self_test_heart_q4_option_3) to 2,
                            getString(R.string.self_test_heart_q4_option_4) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 5,
                        title = getString(R.string.self_test_heart_q5_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_heart_q5_option_1) to 0,
                            getString(R.string.self_test_heart_q5_option_2) to 1,
                            getString(R.string.self_test_heart_q5_option_3) to 2,
                            getString(R.string.self_test_heart_q5_option_4) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 6,
                        title = getString(R.string.self_test_heart_q6_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_heart_q6_option_1) to 0,
                            getString(R.string.self_test_heart_q6_option_2) to 1,
                            getString(R.string.self_test_heart_q6_option_3) to 2,
                            getString(R.string.self_test_heart_q6_option_4) to 1,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 7,
                        title = getString(R.string.self_test_heart_q7_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_heart_q7_option_1) to 0,
                            getString(R.string.self_test_heart_q7_option_2) to 2,
                            getString(R.string.self_test_heart_q7_option_3) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 8,
                        title = getString(R.string.self_test_heart_q8_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_heart_q8_option_1) to 0,
                            getString(R.string.self_test_heart_q8_option_2) to 1,
                            getString(R.string.self_test_heart_q8_option_3) to 2,
                            getString(R.string.self_test_heart_q8_option_4) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 9,
                        title = getString(R.string.self_test_heart_q9_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_heart_q9_option_1) to 0,
                            getString(R.string.self_test_heart_q9_option_2) to 0,
                            getString(R.string.self_test_heart_q9_option_3) to 1,
                            getString(R.string.self_test_heart_q9_option_4) to 2,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 10,
                        title = getString(R.string.self_test_heart_q10_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_heart_q10_option_1) to 0,
                            getString(R.string.self_test_heart_q10_option_2) to 1,
                            getString(R.string.self_test_heart_q10_option_3) to 2,
                            getString(R.string.self_test_heart_q10_option_4) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 11,
                        title = getString(R.string.self_test_heart_q11_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_heart_q11_option_1) to 0,
                            getString(R.string.self_test_heart_q11_option_2) to 2,
                            getString(R.string.self_test_heart_q11_option_3) to 1,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 12,
                        title = getString(R.string.self_test_heart_q12_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_heart_q12_option_1) to 0,
                            getString(R.string.self_test_heart_q12_option_2) to 1,
                            getString(R.string.self_test_heart_q12_option_3) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 13,
                        title = getString(R.string.self_test_heart_q13_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_heart_q13_option_1) to 0,
                            getString(R.string.self_test_heart_q13_option_2) to 1,
                            getString(R.string.self_test_heart_q13_option_3) to 2,
                            getString(R.string.self_test_heart_q13_option_4) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 14,
                        title = getString(R.string.self_test_heart_q14_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_heart_q14_option_1) to 0,
                            getString(R.string.self_test_heart_q14_option_2) to 1,
                            getString(R.string.self_test_heart_q14_option_3) to 2,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 15,
                        title = getString(R.string.self_test_heart_q15_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_heart_q15_option_1) to 0,
                            getString(R.string.self_test_heart_q15_option_2) to 1,
                            getString(R.string.self_test_heart_q15_option_3) to 2,
                        ),
                    ),
                ),
                riskRules = listOf(
                    SelfTestRiskRule(
                        range = 0..8,
                        level = getString(R.string.self_test_heart_level_low),
                        suggestion = getString(R.string.self_test_heart_level_low_advice),
                    ),
                    SelfTestRiskRule(
                        range = 9..18,
                        level = getString(R.string.self_test_heart_level_medium),
                        suggestion = getString(R.string.self_test_heart_level_medium_advice),
                    ),
                    SelfTestRiskRule(
                        range = 19..28,
                        level = getString(R.string.self_test_heart_level_high),
                        suggestion = getString(R.string.self_test_heart_level_high_advice),
                    ),
                    SelfTestRiskRule(
                        range = 29..40,
                        level = getString(R.string.self_test_heart_level_critical),
                        suggestion = getString(R.string.self_test_heart_level_critical_advice),
                    ),
                ),
            )

            // Diabetes test with an estimated 3 minutes and 15 questions. Question 2 has only two
            // options, and question 15 scores both of its first two options 0. The level labels
            // reuse the heart level strings, while the advice strings belong to the diabetes test.
            // The band boundaries are identical to the heart test. Taking the top score from every
            // question gives 3+1+3+2+2+3+2+2+2+3+3+3+3+2+2 = 36, which falls in the 29..40 band.
            SelfTestType.DIABETES -> SelfTestInfo(
                type = SelfTestType.DIABETES,
                title = getString(R.string.self_test_diabetes_title),
                description = getString(R.string.self_test_diabetes_intro),
                minutes = 3,
                coverBackground = R.drawable.self_test_diabetes_cover,
                questions = listOf(
                    SelfTestQuestion(
                        id = 1,
                        title = getString(R.string.self_test_diabetes_q1_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_diabetes_q1_option_1) to 0,
                            getString(R.string.self_test_diabetes_q1_option_2) to 1,
                            getString(R.string.self_test_diabetes_q1_option_3) to 2,
                            getString(R.string.self_test_diabetes_q1_option_4) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 2,
                        title = getString(R.string.self_test_diabetes_q2_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_diabetes_q2_option_1) to 0,
                            getString(R.string.self_test_diabetes_q2_option_2) to 1,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 3,
                        title = getString(R.string.self_test_diabetes_q3_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_diabetes_q3_option_1) to 0,
                            getString(R.string.self_test_diabetes_q3_option_2) to 1,
                            getString(R.string.self_test_diabetes_q3_option_3) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 4,
                        title = getString(R.string.self_test_diabetes_q4_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_diabetes_q4_option_1) to 0,
                            getString(R.string.self_test_diabetes_q4_option_2) to 1,
                            getString(R.string.self_test_diabetes_q4_option_3) to 2,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 5,
                        title = getString(R.string.self_test_diabetes_q5_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_diabetes_q5_option_1) to 0,
                            getString(R.string.self_test_diabetes_q5_option_2) to 1,
                            getString(R.string.self_test_diabetes_q5_option_3) to 2,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 6,
                        title = getString(R.string.self_test_diabetes_q6_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_diabetes_q6_option_1) to 0,
                            getString(R.string.self_test_diabetes_q6_option_2) to 1,
                            getString(R.string.self_test_diabetes_q6_option_3) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 7,
                        title = getString(R.string.self_test_diabetes_q7_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_diabetes_q7_option_1) to 0,
                            getString(R.string.self_test_diabetes_q7_option_2) to 1,
                            getString(R.string.self_test_diabetes_q7_option_3) to 2,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 8,
                        title = getString(R.string.self_test_diabetes_q8_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_diabetes_q8_option_1) to 0,
                            getString(R.string.self_test_diabetes_q8_option_2) to 1,
                            getString(R.string.self_test_diabetes_q8_option_3) to 2,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 9,
                        title = getString(R.string.self_test_diabetes_q9_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_diabetes_q9_option_1) to 0,
                            getString(R.string.self_test_diabetes_q9_option_2) to 1,
                            getString(R.string.self_test_diabetes_q9_option_3) to 2,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 10,
                        title = getString(R.string.self_test_diabetes_q10_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_diabetes_q10_option_1) to 0,
                            getString(R.string.self_test_diabetes_q10_option_2) to 1,
                            getString(R.string.self_test_diabetes_q10_option_3) to 2,
                            getString(R.string.self_test_diabetes_q10_option_4) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 11,
                        title = getString(R.string.self_test_diabetes_q11_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_diabetes_q11_option_1) to 0,
                            getString(R.string.self_test_diabetes_q11_option_2) to 2,
                            getString(R.string.self_test_diabetes_q11_option_3) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 12,
                        title = getString(R.string.self_test_diabetes_q12_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_diabetes_q12_option_1) to 0,
                            getString(R.string.self_test_diabetes_q12_option_2) to 1,
                            getString(R.string.self_test_diabetes_q12_option_3) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 13,
                        title = getString(R.string.self_test_diabetes_q13_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_diabetes_q13_option_1) to 0,
                            getString(R.string.self_test_diabetes_q13_option_2) to 2,
                            getString(R.string.self_test_diabetes_q13_option_3) to 3,
                            getString(R.string.self_test_diabetes_q13_option_4) to 1,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 14,
                        title = getString(R.string.self_test_diabetes_q14_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_diabetes_q14_option_1) to 0,
                            getString(R.string.self_test_diabetes_q14_option_2) to 1,
                            getString(R.string.self_test_diabetes_q14_option_3) to 2,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 15,
                        title = getString(R.string.self_test_diabetes_q15_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_diabetes_q15_option_1) to 0,
                            getString(R.string.self_test_diabetes_q15_option_2) to 0,
                            getString(R.string.self_test_diabetes_q15_option_3) to 1,
                            getString(R.string.self_test_diabetes_q15_option_4) to 2,
                        ),
                    ),
                ),
                riskRules = listOf(
                    SelfTestRiskRule(
                        range = 0..8,
                        level = getString(R.string.self_test_heart_level_low),
                        suggestion = getString(R.string.self_test_diabetes_level_low_advice),
                    ),
                    SelfTestRiskRule(
                        range = 9..18,
                        level = getString(R.string.self_test_heart_level_medium),
                        suggestion = getString(R.string.self_test_diabetes_level_medium_advice),
                    ),
                    SelfTestRiskRule(
                        range = 19..28,
                        level = getString(R.string.self_test_heart_level_high),
                        suggestion = getString(R.string.self_test_diabetes_level_high_advice),
                    ),
                    SelfTestRiskRule(
                        range = 29..40,
                        level = getString(R.string.self_test_heart_level_critical),
                        suggestion = getString(R.string.self_test_diabetes_level_critical_advice),
                    ),
                ),
            )
            // Stroke test with an estimated 4 minutes and 15 questions. As in the other branches,
            // scores are bound to labels through pairs, so question 5's fourth option scores 1 and
            // question 9's first two options both score 0. The level labels reuse the heart level
            // strings, while the advice strings come from the stroke set. The highest possible
            // total is 3+1+2+3+2+3+3+3+2+3+3+2+3+2+2 = 37, inside the 29..40 band.
            SelfTestType.STROKE -> SelfTestInfo(
                type = SelfTestType.STROKE,
                title = getString(R.string.self_test_stroke_title),
                description = getString(R.string.self_test_stroke_intro),
                minutes = 4,
                coverBackground = R.drawable.self_test_stroke_cover,
                questions = listOf(
                    SelfTestQuestion(
                        id = 1,
                        title = getString(R.string.self_test_stroke_q1_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_stroke_q1_option_1) to 0,
                            getString(R.string.self_test_stroke_q1_option_2) to 1,
                            getString(R.string.self_test_stroke_q1_option_3) to 2,
                            getString(R.string.self_test_stroke_q1_option_4) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 2,
                        title = getString(R.string.self_test_stroke_q2_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_stroke_q2_option_1) to 0,
                            getString(R.string.self_test_stroke_q2_option_2) to 1,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 3,
                        title = getString(R.string.self_test_stroke_q3_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_stroke_q3_option_1) to 0,
                            getString(R.string.self_test_stroke_q3_option_2) to 1,
                            getString(R.string.self_test_stroke_q3_option_3) to 2,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 4,
                        title = getString(R.string.self_test_stroke_q4_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_stroke_q4_option_1) to 0,
                            getString(R.string.self_test_stroke_q4_option_2) to 1,
                            getString(R.string.self_test_stroke_q4_option_3) to 2,
                            getString(R.string.self_test_stroke_q4_option_4) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 5,
                        title = getString(R.string.self_test_stroke_q5_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_stroke_q5_option_1) to 0,
                            getString(R.string.self_test_stroke_q5_option_2) to 1,
                            getString(R.string.self_test_stroke_q5_option_3) to 2,
                            getString(R.string.self_test_stroke_q5_option_4) to 1,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 6,
                        title = getString(R.string.self_test_stroke_q6_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_stroke_q6_option_1) to 0,
                            getString(R.string.self_test_stroke_q6_option_2) to 2,
                            getString(R.string.self_test_stroke_q6_option_3) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 7,
                        title = getString(R.string.self_test_stroke_q7_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_stroke_q7_option_1) to 0,
                            getString(R.string.self_test_stroke_q7_option_2) to 1,
                            getString(R.string.self_test_stroke_q7_option_3) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 8,
                        title = getString(R.string.self_test_stroke_q8_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_stroke_q8_option_1) to 0,
                            getString(R.string.self_test_stroke_q8_option_2) to 1,
                            getString(R.string.self_test_stroke_q8_option_3) to 2,
                            getString(R.string.self_test_stroke_q8_option_4) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 9,
                        title = getString(R.string.self_test_stroke_q9_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_stroke_q9_option_1) to 0,
                            getString(R.string.self_test_stroke_q9_option_2) to 0,
                            getString(R.string.self_test_stroke_q9_option_3) to 1,
                            getString(R.string.self_test_stroke_q9_option_4) to 2,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 10,
                        title = getString(R.string.self_test_stroke_q10_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_stroke_q10_option_1) to 0,
                            getString(R.string.self_test_stroke_q10_option_2) to 1,
                            getString(R.string.self_test_stroke_q10_option_3) to 2,
                            getString(R.string.self_test_stroke_q10_option_4) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 11,
                        title = getString(R.string.self_test_stroke_q11_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_stroke_q11_option_1) to 0,
                            getString(R.string.self_test_stroke_q11_option_2) to 2,
                            getString(R.string.self_test_stroke_q11_option_3) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 12,
                        title = getString(R.string.self_test_stroke_q12_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_stroke_q12_option_1) to 0,
                            getString(R.string.self_test_stroke_q12_option_2) to 1,
                            getString(R.string.self_test_stroke_q12_option_3) to 2,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 13,
                        title = getString(R.string.self_test_stroke_q13_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_stroke_q13_option_1) to 0,
                            getString(R.string.self_test_stroke_q13_option_2) to 2,
                            getString(R.string.self_test_stroke_q13_option_3) to 3,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 14,
                        title = getString(R.string.self_test_stroke_q14_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_stroke_q14_option_1) to 0,
                            getString(R.string.self_test_stroke_q14_option_2) to 1,
                            getString(R.string.self_test_stroke_q14_option_3) to 2,
                        ),
                    ),
                    SelfTestQuestion(
                        id = 15,
                        title = getString(R.string.self_test_stroke_q15_title),
                        options = SelfTestRepository.createOptions(
                            getString(R.string.self_test_stroke_q15_option_1) to 0,
                            getString(R.string.self_test_stroke_q15_option_2) to 1,
                            getString(R.string.self_test_stroke_q15_option_3) to 2,
                        ),
                    ),
                ),
                riskRules = listOf(
                    SelfTestRiskRule(
                        range = 0..8,
                        level = getString(R.string.self_test_heart_level_low),
                        suggestion = getString(R.string.self_test_stroke_level_low_advice),
                    ),
                    SelfTestRiskRule(
                        range = 9..18,
                        level = getString(R.string.self_test_heart_level_medium),
                        suggestion = getString(R.string.self_test_stroke_level_medium_advice),
                    ),
                    SelfTestRiskRule(
                        range = 19..28,
                        level = getString(R.string.self_test_heart_level_high),
                        suggestion = getString(R.string.self_test_stroke_level_high_advice),
                    ),
                    SelfTestRiskRule(
                        range = 29..40,
                        level = getString(R.string.self_test_heart_level_critical),
                        suggestion = getString(R.string.self_test_stroke_level_critical_advice),
                    ),
                ),
            )
        }

        if (viewModel.uiState.value?.testInfo == null) {
            // One unanswered slot per question
            val answers = MutableList<Int?>(info.questions.size) { null }
            // The view model receives the same list object created just above, not a copy. Writes made
            // through `viewModel.answers` therefore change these slots, and the list length always
            // equals `info.questions.size`, which is 15 for each test.
            viewModel.answers = answers
            // Assigned after `answers` so that by the time the state is set, the view model already
            // holds the matching answer list. The third argument is always null here, because every
            // slot was just filled with null. It would also be null if a test had no questions, since
            // `firstOrNull` on an empty list returns null. The stage starts at INTRO whatever the
            // type.
            viewModel.uiState.value = SelfTestUiState(info, SelfTestStage.INTRO, selectedAnswerIndex = answers.firstOrNull())
        }
        viewModel.goToMeasureEvent.observe(this) { go ->
            if (go == true) {
                viewModel.goToMeasureEvent.value = false
                FrontCameraMeasureActivity.startWithPreload(this)
            }
        }
    }

    /**
     * Holds the launcher so callers can open this screen without knowing the Intent extra key or
     * how the type is encoded.
     */
    companion object {
        /**
         * Launches the self-test screen for the given type. The `context` parameter is typed as
         * FragmentActivity, so calls must come from an activity, not from an arbitrary Context.
         * The activity is started with no flags and no result is expected.
         */
        fun start(context: FragmentActivity, testType: SelfTestType) {
            val intent = Intent(context, SelfTestActivity::class.java).apply {
                // The key "self_test_type" must match the key read in `onCreate`, and the value is
                // the enum `name`, so `valueOf` there reverses it exactly. For example,
                // SelfTestType.DIABETES is written as "DIABETES" and read back as DIABETES.
                putExtra("self_test_type", testType.name)
            }
            // Starts from the caller's activity, so the new screen goes onto the caller's task and
            // back navigation returns to the caller.
            context.startActivity(intent)
        }
    }
}
