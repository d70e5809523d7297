/*
 * Holds the data for one advertisement entry: an image, a target URL, an identifier and optional
 * deep-link fields. One of three constructors fills it, and getters and setters then read or
 * update it. No method checks or transforms a value, so any field may be null.
 */
package com.vellaZa.Bean;

public class AdvertiesMentbottomView {
    String image;
    String advertiesmentId;
    String deep_url_link;
    String url;
    String deep_url_show;



    String check_deeplink;



    /**
     * Parameters come in the order image, url, id, not the field order; deep_url_link,
     * check_deeplink and deep_url_show stay null.
     */
    public AdvertiesMentbottomView(String image, String url,String advertiesmentId) {
        this.image = image;
        this.url = url;
        this.advertiesmentId = advertiesmentId;
    }

    public AdvertiesMentbottomView(String image, String url, String advertiesmentId,String deep_url_link) {
        this.image = image;
        this.url = url;
        this.advertiesmentId = advertiesmentId;
        this.deep_url_link = deep_url_link;
    }

    /**
     * This is the only way to set check_deeplink, which has no setter, so it cannot change after
     * construction.
     */
    public AdvertiesMentbottomView(String image, String url, String advertiesmentId, String deep_url_link, String check_deeplink) {
        this.image = image;
        this.url = url;
        this.advertiesmentId = advertiesmentId;
        this.deep_url_link = deep_url_link;
        this.check_deeplink = check_deeplink;
    }

    public String getAdvertiesmentId() {
        return advertiesmentId;
    }

    public String getCheck_deeplink() {
        return check_deeplink;
    }

    public String getDeep_url_link() {
        return deep_url_link;
    }

    public void setDeep_url_link(String deep_url_link) {
        this.deep_url_link = deep_url_link;
    }

    public String getDeep_url_show() {
        return deep_url_show;
    }

    /**
     * No constructor sets deep_url_show, so it stays null until this setter runs.
     */
    public void setDeep_url_show(String deep_url_show) {
        this.deep_url_show = deep_url_show;
    }

    public void setAdvertiesmentId(String advertiesmentId) {
        this.advertiesmentId = advertiesmentId;
    }

    public String getImage() {
        return image;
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
