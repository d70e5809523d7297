package com.vellaZa.Fragment.PrivateMessage

/** Whether the two texts are the same, ignoring case; null is the same as null only. */
internal fun String?.h(other: String?): Boolean = this.equals(other, ignoreCase = true)

/** Whether the two texts are the same. */
internal fun String.d(other: String): Boolean = this == other
