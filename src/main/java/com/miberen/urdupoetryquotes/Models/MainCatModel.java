/*
 * A plain holder filled through setters. id is stored but has no getter, so only name and image
 * reach the grid, and the name also serves as the key passed on a tap.
 */
package com.miberen.urdupoetryquotes.Models;

/**
 * One category of the dashboard grid, read from R.raw.main_categories.
 */
public class MainCatModel {
    private String id;
    private String name;
    private String image;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
