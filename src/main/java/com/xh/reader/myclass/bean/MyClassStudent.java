/*
 * Data holder for one student: portrait path, student id, grade, phone, name, class names, school
 * id and class id. It also carries an isSelect flag, set through setSelect and read with isSelect,
 * for marking the student as chosen. toString prints every field, including the flag.
 */
package com.xh.reader.myclass.bean;

public class MyClassStudent {
    /**
     * 头像路径
     */
    private String sPortrait;
    /**
     * 孩子的ID
     */

    private int iStuId;
    private String sGradeName;
    private String sSelfPhone;
    private String sStuName;
    private String sXZclsName;
    /**
     * Package-private and false by default, so a newly created student starts unselected.
     */
    boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The setSelect/isSelect pair follows the JavaBean pattern for a boolean property named
     * select.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        // Lists iStuId first and sPortrait last, not in declaration order. String fields are
        // quoted in the output; the numeric fields and isSelect are not.
        return "MyClassStudent{" +
                "iStuId=" + iStuId +
                ", sGradeName='" + sGradeName + '\'' +
                ", sSelfPhone='" + sSelfPhone + '\'' +
                ", sStuName='" + sStuName + '\'' +
                ", sXZclsName='" + sXZclsName + '\'' +
                ", isSelect=" + isSelect +
                ", iSchoolId='" + iSchoolId + '\'' +
                ", sClassId=" + sClassId +
                ", sClassName='" + sClassName + '\'' +
                ", sPortrait='" + sPortrait + '\'' +
                '}';
    }

    /**
     * A String despite the i prefix, which is why toString prints it in quotes.
     */
    private String iSchoolId;
    /**
     * Held as a long, the same type as MyClassBean.sClassId.
     */
    private long sClassId;
    private String sClassName;

    public String getsPortrait() {
        return sPortrait;
    }

    public void setsPortrait(String sPortrait) {
        this.sPortrait = sPortrait;
    }

    public int getIStuId() {
        return iStuId;
    }

    public void setIStuId(int iStuId) {
        this.iStuId = iStuId;
    }

    public String getSGradeName() {
        return sGradeName;
    }

    public void setSGradeName(String sGradeName) {
        this.sGradeName = sGradeName;
    }

    public String getSSelfPhone() {
        return sSelfPhone;
    }

    public void setSSelfPhone(String sSelfPhone) {
        this.sSelfPhone = sSelfPhone;
    }

    public String getSStuName() {
        return sStuName;
    }

    public void setSStuName(String sStuName) {
        this.sStuName = sStuName;
    }

    public String getSXZclsName() {
        return sXZclsName;
    }

    public void setSXZclsName(String sXZclsName) {
        this.sXZclsName = sXZclsName;
    }

    public String getISchoolId() {
        return iSchoolId;
    }

    public void setISchoolId(String iSchoolId) {
        this.iSchoolId = iSchoolId;
    }

    public long getSClassId() {
        return sClassId;
    }

    public void setSClassId(long sClassId) {
        this.sClassId = sClassId;
    }

    public String getSClassName() {
        return sClassName;
    }

    public void setSClassName(String sClassName) {
        this.sClassName = sClassName;
    }
}
