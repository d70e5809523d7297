/*
 * Gson-mapped push state for a Q&A session, read from snake_case JSON keys. All fields are
 * nullable strings, and PollModel.convertModel reads chartType to pick the chart type.
 */
package com.vellaZa.Fragment.QandAModule.PollApi

import com.google.gson.annotations.SerializedName

data class PushStatus(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("qa_session_id")
    var qaSessionId: String? = null,
    @SerializedName("lock_image")
    var lockImage: String? = null,
    @SerializedName("push_images")
    var pushImages: String? = null,
    @SerializedName("push_result")
    var pushResult: String? = null,
    @SerializedName("chart_type")
    var chartType: String? = null,
)
