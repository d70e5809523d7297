/*
 * Carries the data behind one tappable area: a menu id and the ids that narrow where it leads (CMS
 * page, agenda, group, exhibitor, speaker and product categories), a redirect URL or deep link,
 * document details and string flags. Every field is a package-access String with no initial value
 * and no setter, so a getter returns null until the field is filled from outside the class.
 */
package com.vellaZa.Bean;

/**
 * One tappable area of a home screen image: its "left,top,right,bottom" coordinates and what it
 * opens.
 */
public class HomeScreenMapDetailData {
    /**
     * Kept as one unparsed string; nothing here splits it into four numbers or checks that it has
     * four parts.
     */
    String coords;
    String menuid;
    String redirect_url;
    String cmsid;
    /**
     * Flags here, like is_contains_data, is_user_agenda and is_new_window, are strings rather than
     * booleans, so any test on them compares text values.
     */
    String is_force_login;
    String agenda_id;
    String group_id;
    String exhi_id;
    String super_group_id;
    String exhi_sub_cat_id;
    String all_exhi_sub_cat;
    String is_contains_data;
    String is_user_agenda;
    String live_session;
    String doc_type;
    String title;
    String docicon;
    String document_file;
    String doc_id;
    String count;
    String speaker_category_id;
    String deep_link;
    String product_cat_id;
    String prod_parent_cat_id;
    String is_new_window;

    public String getCoords() {
        return coords;
    }

    public String getMenuid() {
        return menuid;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public String getCmsid() {
        return cmsid;
    }

    public String getIs_force_login() {
        return is_force_login;
    }

    public String getAgenda_id() {
        return agenda_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getExhi_id() {
        return exhi_id;
    }

    public String getSuper_group_id() {
        return super_group_id;
    }

    public String getExhi_sub_cat_id() {
        return exhi_sub_cat_id;
    }

    public String getAll_exhi_sub_cat() {
        return all_exhi_sub_cat;
    }

    public String getIs_contains_data() {
        return is_contains_data;
    }

    public String getIs_user_agenda() {
        return is_user_agenda;
    }

    public String getLive_session() {
        return live_session;
    }

    public String getDoc_type() {
        return doc_type;
    }

    public String getTitle() {
        return title;
    }

    public String getDocicon() {
        return docicon;
    }

    public String getDocument_file() {
        return document_file;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public String getCount() {
        return count;
    }

    public String getSpeaker_category_id() {
        return speaker_category_id;
    }

    public String getDeep_link() {
        return deep_link;
    }

    public String getProduct_cat_id() {
        return product_cat_id;
    }

    public String getProd_parent_cat_id() {
        return prod_parent_cat_id;
    }

    public String getIs_new_window() {
        return is_new_window;
    }
}
