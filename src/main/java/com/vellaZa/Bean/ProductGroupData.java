package com.vellaZa.Bean;

/** A group of products (its id, name, icon and type), as the product group list shows it. */
public class ProductGroupData {
    private final String id, name, icon, type;

    public ProductGroupData(String id, String name, String icon, String type) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }
}
