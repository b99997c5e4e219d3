/*
 * Wraps a MembersBean with the pinyin of its user name, the first letter of that pinyin, a title
 * flag and a selected flag. compareTo orders beans by pinyin.
 */
package com.xh.reader.read.bean;

import android.text.TextUtils;

import com.xh.common.util.CommonUtil;
import com.xh.reader.my.bean.MembersBean;

public class ClassStudentAZBean implements Comparable<ClassStudentAZBean> {


    private MembersBean dto;

    private String pinyin;

    private char firstLetter;

    private boolean isTitle = false;

    private boolean selected = false;


    public ClassStudentAZBean() {
    }

    public ClassStudentAZBean(MembersBean dto) {
        this(dto, false);
    }

    public ClassStudentAZBean(MembersBean dto, boolean isTitle) {
        this.dto = dto;
        this.isTitle = isTitle;
        if (dto!=null){
            this.pinyin = CommonUtil.hanZiToPinyin(dto.getUserName());
        }

        if(!TextUtils.isEmpty(pinyin)) {
            firstLetter = pinyin.charAt(0);
        }
    }

    public MembersBean getDto() {
        return dto;
    }

    public void setDto(MembersBean dto) {
        this.dto = dto;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * Does not update firstLetter, which keeps the value derived in the constructor.
     */
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public int compareTo(ClassStudentAZBean another) {
        // Both beans need a non-null pinyin; a bean built with a null dto has none and throws
        // here.
        return pinyin.compareTo(another.getPinyin());//按名字的拼音
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public char getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(char firstLetter) {
        this.firstLetter = firstLetter;
    }



    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
