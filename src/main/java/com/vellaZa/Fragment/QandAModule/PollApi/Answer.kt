/*
 * Gson-mapped answer entry pairing a key with an integer value and a color string; every field
 * defaults to null.
 */
package com.vellaZa.Fragment.QandAModule.PollApi

import com.google.gson.annotations.SerializedName

data class Answer(
    @SerializedName("answer_key")
    var answerKey: String?=null,

    @SerializedName("answer_value")
    var answerValue: Int?=null ,

    @SerializedName("color")
    var color: String?=null,

    )
