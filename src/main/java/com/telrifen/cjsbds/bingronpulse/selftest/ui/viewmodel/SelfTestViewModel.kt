package com.telrifen.cjsbds.bingronpulse.selftest.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrifen.cjsbds.bingronpulse.selftest.model.SelfTestResult
import com.telrifen.cjsbds.bingronpulse.selftest.model.SelfTestStage
import com.telrifen.cjsbds.bingronpulse.selftest.model.SelfTestType

/**
 * State of one self-test: intro, the questions one by one, then the scored result. The answers
 * hold the chosen option index per question (null while unanswered); the score is the sum of the
 * chosen options' scores and picks the risk rule whose range holds it.
 */
class SelfTestViewModel : ViewModel() {

    val mutableUiState = MutableLiveData(SelfTestUiState())
    val uiState: MutableLiveData<SelfTestUiState> get() = mutableUiState

    /** Chosen option index per question, set by the activity for the current test. */
    var answers: MutableList<Int?> = ArrayList()

    val answerList: MutableList<Int?> get() = answers

    /** Results of the tests finished on this screen, newest last. */
    private var history = ArrayList<HealthSelfTestResult>()

    /** Set by goToMeasure; the host activity starts the measurement and clears it. */
    val goToMeasureEvent = MutableLiveData(false)

    init {
        mutableUiState.value = SelfTestUiState()
    }

    private fun state(): SelfTestUiState = mutableUiState.value ?: SelfTestUiState()

    /** Leaves the intro for the first question. */
    fun startTest() {
        val state = state()
        state.testInfo ?: return
        mutableUiState.value = state.copy(
            stage = SelfTestStage.QUESTION,
            currentIndex = 0,
            selectedAnswerIndex = answers.getOrNull(0),
            answeredCount = answers.count { it != null }
        )
    }

    /** To the next question, or, after the last one, to the result. Needs the current answer. */
    fun nextQuestion() {
        val state = state()
        val info = state.testInfo ?: return
        val index = state.currentIndex
        if (answers.getOrNull(index) == null) return
        if (index >= info.questions.lastIndex) {
            val score = info.questions.indices.sumOf { i ->
                answers.getOrNull(i)?.let { info.questions[i].options.getOrNull(it)?.score } ?: 0
            }
            val maxScore = info.questions.sumOf { q -> q.options.maxOfOrNull { it.score } ?: 0 }
            val rule = info.riskRules.firstOrNull { score in it.range } ?: info.riskRules.lastOrNull() ?: return
            val now = System.currentTimeMillis()
            history.add(HealthSelfTestResult(info.type, score, maxScore, rule.level, now))
            mutableUiState.value = state.copy(
                stage = SelfTestStage.RESULT,
                result = SelfTestResult(score, rule, maxScore),
                resultTimestamp = now
            )
        } else {
            mutableUiState.value = state.copy(
                currentIndex = index + 1,
                selectedAnswerIndex = answers.getOrNull(index + 1)
            )
        }
    }

    fun prevQuestion() {
        val state = state()
        if (state.currentIndex <= 0) return
        mutableUiState.value = state.copy(
            currentIndex = state.currentIndex - 1,
            selectedAnswerIndex = answers.getOrNull(state.currentIndex - 1)
        )
    }

    /** Back to the intro with every answer cleared, for another try. */
    fun reset() {
        for (i in answers.indices) answers[i] = null
        mutableUiState.value = state().copy(
            stage = SelfTestStage.INTRO,
            currentIndex = 0,
            selectedAnswerIndex = null,
            result = null,
            answeredCount = 0,
            resultTimestamp = null
        )
    }

    fun goToMeasure() {
        goToMeasureEvent.value = true
    }
}

/** One finished self-test. */
data class HealthSelfTestResult(
    val type: SelfTestType,
    val score: Int,
    val maxScore: Int,
    val level: String,
    val timestamp: Long
)
