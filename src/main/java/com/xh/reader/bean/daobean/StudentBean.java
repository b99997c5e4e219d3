/*
 * Holds one student's record: an id plus class, grade, phone and name fields, set by the
 * eight-argument constructor or setters and read by getters.
 */
package com.xh.reader.bean.daobean;

import com.google.gson.annotations.Expose;

public class StudentBean {
    /**
     * Gson honours Expose only when its builder enables excludeFieldsWithoutExposeAnnotation. With
     * that setting, id is the only field of this class that Gson serializes or deserializes; a
     * default Gson instance handles every field.
     */
    @Expose
    private Long id;
    private int iStuId;
    private long sClassId;
    private String sClassName;
    private String sGradeName;
    private String sSelfPhone;
    private String sStuName;
    private String sXZclsName;

    public StudentBean(Long id, int iStuId, long sClassId, String sClassName, String sGradeName, String sSelfPhone, String sStuName, String sXZclsName) {
        this.id = id;
        this.iStuId = iStuId;
        this.sClassId = sClassId;
        this.sClassName = sClassName;
        this.sGradeName = sGradeName;
        this.sSelfPhone = sSelfPhone;
        this.sStuName = sStuName;
        this.sXZclsName = sXZclsName;
    }

    public StudentBean() {
    }

    /**
     * Accessor names capitalise the field's first letter, giving getIStuId for iStuId; every
     * getter and setter here follows that pattern.
     */
    public int getIStuId() {
        return iStuId;
    }

    public void setIStuId(int iStuId) {
        this.iStuId = iStuId;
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

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
