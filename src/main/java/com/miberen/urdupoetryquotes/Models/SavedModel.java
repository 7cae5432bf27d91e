/*
 * Pairs an image path with a selection flag. id and path are fixed at construction, only selected
 * changes, and id has no getter, so rows are told apart by path.
 */
package com.miberen.urdupoetryquotes.Models;

/**
 * One saved image file on the saved images screen.
 */
public class SavedModel {
    private final String id;
    private final String path;
    private boolean selected;

    public SavedModel(String id, String path, boolean selected) {
        this.id = id;
        this.path = path;
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
