/*
 * Enumerates four HTTP request methods: GET, POST, PUT and DELETE.
 */
package com.xh.common.enums;

/**
 * http请求的方式
 */
public enum HttpModel {
    GET, POST, PUT, DELETE
}
