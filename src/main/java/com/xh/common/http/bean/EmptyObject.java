package com.xh.common.http.bean;

/**
 * A request without parameters.
 */
public class EmptyObject {

}
