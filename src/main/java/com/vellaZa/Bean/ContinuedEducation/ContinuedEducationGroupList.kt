/*
 * Immutable category entry except is_favorite, which callers may reassign in place.
 */
package com.vellaZa.Bean.ContinuedEducation

data class ContinuedEducationGroupList(
        val category_name: String,
        val id: String,
        var is_favorite: String,
        val image: String) {


}
