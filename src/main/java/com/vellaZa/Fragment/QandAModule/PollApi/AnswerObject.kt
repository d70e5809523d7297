/*
 * Gson-mapped question with its list of Answer entries, where the list defaults to an empty
 * ArrayList rather than null.
 */
package com.vellaZa.Fragment.QandAModule.PollApi

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AnswerObject(
    @SerializedName("question")
    var question: String? =null,

    @SerializedName("answer")
    var answer: ArrayList<Answer> = ArrayList()
)
