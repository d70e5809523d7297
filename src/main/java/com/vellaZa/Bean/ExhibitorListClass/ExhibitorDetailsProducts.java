/*
 * Carries one product's values as strings, all set by the constructor except the favourite flag,
 * which starts at "0" and is the only field a setter changes. Two pairs of getters return the same
 * field under two names. The category fields have no constructor parameter or setter here, so on
 * an instance built by this constructor they stay null.
 */
package com.vellaZa.Bean.ExhibitorListClass;

import java.io.Serializable;

/**
 * A product of an exhibitor, as the exhibitor's detail lists it, with the exhibitor's page, name
 * and logo; a product with a password opens once the password is given. As a product category
 * (the product category picker) it is an id and a name.
 */
public class ExhibitorDetailsProducts implements Serializable {
    /**
     * These fields are not final, yet only the constructor assigns them; no method changes them
     * afterwards.
     */
    private String id, name, image, external_link, product_password, exhibitor_id, event_id, description,
            exhibitor_page_id, exhibitor_name, exhibitor_image;
    /**
     * Kept as a string rather than a boolean, and reads "0" until setIs_favorites is called.
     */
    private String is_favorites = "0";
    /**
     * Neither field is assigned anywhere in this class, so getC_id and getCategory return null on
     * any object made with the constructor.
     */
    private String c_id, category;

    public ExhibitorDetailsProducts(String id, String name, String image, String external_link, String product_password,
                                    String exhibitor_id, String event_id, String description, String exhibitor_page_id,
                                    String exhibitor_name, String exhibitor_image) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.external_link = external_link;
        this.product_password = product_password;
        this.exhibitor_id = exhibitor_id;
        this.event_id = event_id;
        this.description = description;
        this.exhibitor_page_id = exhibitor_page_id;
        this.exhibitor_name = exhibitor_name;
        this.exhibitor_image = exhibitor_image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getExternal_link() {
        return external_link;
    }

    /**
     * Returns the same field as getExternal_link, so either name reads the one value.
     */
    public String getExternalLink() {
        return external_link;
    }

    public String getProduct_password() {
        return product_password;
    }

    /**
     * Returns the same field as getProduct_password.
     */
    public String getPassword() {
        return product_password;
    }

    public String getExhibitor_id() {
        return exhibitor_id;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getDescription() {
        return description;
    }

    public String getExhibitor_page_id() {
        return exhibitor_page_id;
    }

    public String getExhibitor_name() {
        return exhibitor_name;
    }

    public String getExhibitor_image() {
        return exhibitor_image;
    }

    public String getIs_favorites() {
        return is_favorites;
    }

    /**
     * Stores any string as given; nothing checks that it is "0" or any other value.
     */
    public void setIs_favorites(String is_favorites) {
        this.is_favorites = is_favorites;
    }

    public String getC_id() {
        return c_id;
    }

    public String getCategory() {
        return category;
    }
}
