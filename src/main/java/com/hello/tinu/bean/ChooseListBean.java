/*
 * Mutable pair of a display title and a boolean flag, held in public fields that the getters and
 * setters also expose; the constructor takes the title first.
 */
package com.hello.tinu.bean;

public class ChooseListBean {

    public boolean item;
    public String title;

    public ChooseListBean(String title, boolean item) {
        this.item = item;
        this.title = title;
    }

    public boolean getItem() {
        return item;
    }

    public String getTitle() {
        return title;
    }

    public void setItem(boolean item) {
        this.item = item;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
