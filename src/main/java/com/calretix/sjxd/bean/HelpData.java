package com.calretix.sjxd.bean;

/**
 * A help item of the help list; clicked tells whether its content is shown.
 */
public class HelpData {

    private int id;
    private String title;
    private String content;
    private boolean clicked;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
