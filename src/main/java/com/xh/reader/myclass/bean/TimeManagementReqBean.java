package com.xh.reader.myclass.bean;

/**
 * Body of the reading-time change request (limits/power).
 */
public class TimeManagementReqBean {

}
