/*
 * Gson-mapped holder for a single nullable string read from the JSON key "yes".
 */
package com.vellaZa.Fragment.QandAModule.PollApi

import com.google.gson.annotations.SerializedName

data class FinalOptions(
    @SerializedName("yes") var yes: String? = null
)
