/*
 * Holds one JSON response text, set at construction and returned unchanged by getJson.
 */
package com.xh.xhcore.common.http;

/**
 * 接口返回的 JSON 数据
 */
public class XhJsonParse {

    private final String json;

    public XhJsonParse(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
