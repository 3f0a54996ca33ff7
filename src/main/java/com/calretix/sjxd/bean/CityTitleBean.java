/*
 * Models one selectable city tab whose id and title are fixed; checked is the only state that
 * changes.
 */
package com.calretix.sjxd.bean;

/**
 * A city tab of the landmark screen.
 */
public class CityTitleBean {

    /**
     * id has no getter, so nothing outside this class reads it.
     */
    private int id;
    private boolean checked;
    private String title;

    public CityTitleBean(int id, boolean checked, String title) {
        this.id = id;
        this.checked = checked;
        this.title = title;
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
}
