/*
 * Holds one selectable reason for a choice list; name and type are fixed at construction, and only
 * the select flag changes afterwards, through setSelect.
 */
package com.calretix.sjxd.bean;

/**
 * A reason in a choice list (report reasons, refund reasons).
 */
public class ReportReasonBean {

    private String name;
    private int type;
    private boolean select;

    public ReportReasonBean(String name, int type, boolean select) {
        this.name = name;
        this.type = type;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Sets only this item; clearing the other items for single choice is left to the caller.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
