/*
 * A mutable holder for one couplet with two constructors: the empty one is filled through setters,
 * and the other sets the text, liked flag and background at once. Only text, imgBackground and
 * selected can be read back; id, background and liked have setters but no getters.
 */
package com.miberen.urdupoetryquotes.Models;

/**
 * One couplet row. imgBackground is the path of the background image the row shows once
 * selected is set.
 */
public class QuoItemModel {
    private String id;
    private String text;
    private int background;
    private boolean liked;
    private String imgBackground;
    private boolean selected;

    public QuoItemModel() {
    }

    /**
     * Leaves imgBackground null and selected false until their setters run.
     */
    public QuoItemModel(String id, String text, boolean liked, int background) {
        this.id = id;
        this.text = text;
        this.liked = liked;
        this.background = background;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public String getImgBackground() {
        return imgBackground;
    }

    public void setImgBackground(String imgBackground) {
        this.imgBackground = imgBackground;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
