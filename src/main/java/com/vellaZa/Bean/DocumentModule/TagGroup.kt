/*
 * Serializable named group of Tag objects with a mutable selection flag.
 */
package com.vellaZa.Bean.DocumentModule

import java.io.Serializable

class TagGroup
    (var group_name: String, var tagList: ArrayList<Tag>, var isSelected: Boolean) :
    Serializable
