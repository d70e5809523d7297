package com.vellaZa.Bean.PhotoFilter

/** The user's filtered photos, one Listing each. */
class PhotoFilter_seeAllPhotoBean {
    class Listing(
        val id: String?,
        val image: String?,
        val filter_id: String?,
        var isChecked: Boolean = false
    )
}
