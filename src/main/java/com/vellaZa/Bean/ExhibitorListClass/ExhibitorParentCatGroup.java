package com.vellaZa.Bean.ExhibitorListClass;

/** A group of the categories under a parent category. */
public class ExhibitorParentCatGroup {
    private final String id, name;

    public ExhibitorParentCatGroup(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
