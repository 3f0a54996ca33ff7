/*
 * Models one selectable chip: type and name are fixed when it is built, and only checked changes,
 * through setChecked.
 */
package com.calretix.sjxd.bean;

/**
 * A first-level spec value chip of a product.
 */
public class GoodsClassifyBean {

    /**
     * type has no getter, so it is stored but not read outside this class.
     */
    private int type;
    private boolean checked;
    private String name;

    public GoodsClassifyBean(int type, boolean checked, String name) {
        this.type = type;
        this.checked = checked;
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }
}
