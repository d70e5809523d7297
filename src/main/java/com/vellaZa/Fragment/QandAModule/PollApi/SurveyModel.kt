package com.vellaZa.Fragment.QandAModule.PollApi

/**
 * A multiple-choice poll, as the server sends it in a poll's "value" (Gson JSON).
 */
data class SurveyModel(
    var id: String? = null,
    var question: String? = null
)
