/*
 * Holds one rectangular region of a map, kept as an Android Rect with a heading, together with
 * optional string attributes tied to that region. There are three ways to build it: with only the
 * rect and heading, with every attribute at once, or empty so the fields are set afterwards. Every
 * attribute is a plain nullable string, including ones that look like flags or counts, so callers
 * must read their meaning themselves.
 */
package com.vellaZa.Bean.Map

import android.graphics.Rect

class MapCoordinatesDetails {
    /**
     * Because these are lateinit, reading either one before it is assigned throws
     * UninitializedPropertyAccessException. That can happen after the no-argument constructor.
     */
    lateinit var rect: Rect
    lateinit var rectHeading: String
    /**
     * From here on, each field is a nullable String that starts as null. Nothing here parses these
     * values or checks them.
     */
    var menuid: String? = null
    var redirect_url: String? = null
    var cmsid: String? = null
    var is_force_login: String? = null
    var agenda_id: String? = null
    var group_id: String? = null
    var exhi_id: String? = null
    var super_group_id: String? = null
    var exhi_sub_cat_id: String? = null
    var all_exhi_sub_cat: String? = null
    var is_contains_data: String? = null
    var is_user_agenda: String? = null
    var live_session: String? = null
    var doc_type: String? = null
    var title: String? = null
    var docicon: String? = null
    var document_file: String? = null
    var doc_id: String? = null
    var Count: String? = null
    var speaker_category_id: String? = null
    var deep_link: String? = null
    var product_cat_id: String? = null
    var prod_parent_cat_id: String? = null
    var is_new_window: String? = null

    /**
     * Sets only the region and its heading, so every optional attribute stays null.
     */
    constructor(rect: Rect, rectHeading: String) {
        this.rect = rect
        this.rectHeading = rectHeading
    }

    /**
     * Copies each argument into the property of the same name without checking or converting it,
     * so null arguments stay null.
     */
    constructor(
        rect: Rect,
        rectHeading: String,
        menuid: String?,
        redirect_url: String?,
        cmsid: String?,
        is_force_login: String?,
        agenda_id: String?,
        group_id: String?,
        exhi_id: String?,
        super_group_id: String?,
        exhi_sub_cat_id: String?,
        all_exhi_sub_cat: String?,
        is_contains_data: String?,
        is_user_agenda: String?,
        live_session: String?,
        doc_type: String?,
        title: String?,
        docicon: String?,
        document_file: String?,
        doc_id: String?,
        Count: String?,
        speaker_category_id: String?,
        deep_link: String?,
        product_cat_id: String?,
        prod_parent_cat_id: String?,
        is_new_window: String?
    ) {
        this.rect = rect
        this.rectHeading = rectHeading
        this.menuid = menuid
        this.redirect_url = redirect_url
        this.cmsid = cmsid
        this.is_force_login = is_force_login
        this.agenda_id = agenda_id
        this.group_id = group_id
        this.exhi_id = exhi_id
        this.super_group_id = super_group_id
        this.exhi_sub_cat_id = exhi_sub_cat_id
        this.all_exhi_sub_cat = all_exhi_sub_cat
        this.is_contains_data = is_contains_data
        this.is_user_agenda = is_user_agenda
        this.live_session = live_session
        this.doc_type = doc_type
        this.title = title
        this.docicon = docicon
        this.document_file = document_file
        this.doc_id = doc_id
        this.Count = Count
        this.speaker_category_id = speaker_category_id
        this.deep_link = deep_link
        this.product_cat_id = product_cat_id
        this.prod_parent_cat_id = prod_parent_cat_id
        this.is_new_window = is_new_window
    }

    /**
     * Builds an empty instance, so rect and rectHeading must be assigned before anything reads
     * them.
     */
    constructor() {}
}
