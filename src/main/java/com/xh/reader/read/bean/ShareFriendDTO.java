/*
 * Only selected can be changed here. The other fields have getters alone, so they keep whatever
 * values the object was built with, or 0 and null otherwise.
 */
package com.xh.reader.read.bean;

/**
 * A friend the article can be shared with.
 */
public class ShareFriendDTO {
    private int id;
    private String name;
    private String className;
    private String schoolName;
    /**
     * False on each new instance until setSelected runs.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
