/*
 * Carries one advertisement record with an image, a target URL, an identifier and optional
 * deep-link values. Callers pick a constructor by how many of these they have and change the rest
 * later through setters. Values pass through unchanged with no validation, so unset fields read as
 * null.
 */
package com.vellaZa.Bean;

public class AdvertiesmentTopView {
    String image;
    String advertiesmentId;
    String deep_url_link;
    String url;

    String check_deeplink;

    String deep_url_show;

    /**
     * Takes image, url and id in that order; deep_url_link, check_deeplink and deep_url_show are
     * left null.
     */
    public AdvertiesmentTopView(String image,String url, String advertiesmentId) {
        this.image = image;
        this.url = url;
        this.advertiesmentId = advertiesmentId;
    }

    public AdvertiesmentTopView(String image,String url, String advertiesmentId,String deep_url_link) {
        this.image = image;
        this.url = url;
        this.advertiesmentId = advertiesmentId;
        this.deep_url_link = deep_url_link;
    }

    /**
     * check_deeplink can be set only here, since the class gives it a getter but no setter.
     */
    public AdvertiesmentTopView(String image, String url, String advertiesmentId, String deep_url_link, String check_deeplink) {
        this.image = image;
        this.url = url;
        this.advertiesmentId = advertiesmentId;
        this.deep_url_link = deep_url_link;
        this.check_deeplink = check_deeplink;
    }

    /**
     * No constructor sets deep_url_show, so getDeep_url_show returns null until this is called.
     */
    public void setDeep_url_show(String deep_url_show) {
        this.deep_url_show = deep_url_show;
    }


    public void setDeep_url_link(String deep_url_link) {
        this.deep_url_link = deep_url_link;
    }

    public String getAdvertiesmentId() {
        return advertiesmentId;
    }

    public void setAdvertiesmentId(String advertiesmentId) {
        this.advertiesmentId = advertiesmentId;
    }

    public String getImage() {
        return image;
    }

    public String getCheck_deeplink() {
        return check_deeplink;
    }

    public String getDeep_url_link() {
        return deep_url_link;
    }

    public String getDeep_url_show() {
        return deep_url_show;
    }


    public String getUrl() {
        return url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
