package com.vellaZa.Util

/** List helpers for the agenda's slot keys. */
class ListUtil {
    companion object {
        /** The list without repeats, in first-seen order. */
        fun <T> getUnique(list: ArrayList<T>): ArrayList<T> = ArrayList(LinkedHashSet(list))
    }
}
