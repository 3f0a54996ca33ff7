/*
 * Models one selectable province tab. id, title and image are fixed at construction, and checked
 * is the only mutable state, changed through setChecked when the selection moves.
 */
package com.calretix.sjxd.bean;

/**
 * A province tab of the landmark screen.
 */
public class ChinaLandmarkClassifyTitleBean {

    private int id;
    private boolean checked;
    private String title;
    private String image;

    /**
     * The caller passes the initial checked value, so the caller decides which tab starts
     * selected.
     */
    public ChinaLandmarkClassifyTitleBean(int id, boolean checked, String title, String image) {
        this.id = id;
        this.checked = checked;
        this.title = title;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
