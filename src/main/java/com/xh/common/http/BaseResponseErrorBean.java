/*
 * Holds the fields of an error response: message, msg, description and errors as text, a numeric
 * code, a trace id, one FieldError and a list of TecDisableTimeDto results. Every field has a
 * plain getter and setter. The traceId, code, msg, description and errors setters return this for
 * chaining; the others return void. No value is checked or derived, so absent fields stay null or
 * 0.
 */
package com.xh.common.http;

import com.xh.common.http.response.FieldError;
import com.xh.reader.my.bean.TecDisableTimeDto;

import java.util.List;

public class BaseResponseErrorBean  {
    private String message;
    private String traceId;
    private String msg;
    private int code;
    private String description;
    private String errors;
    /**
     * Package-private without a modifier, unlike the private fields above, so classes in this
     * package can read it directly.
     */
    FieldError error;

    public FieldError getError() {
        return error;
    }

    public void setError(FieldError error) {
        this.error = error;
    }

    /**
     * Also package-private; null until setResults is called.
     */
    List<TecDisableTimeDto> results;

    public List<TecDisableTimeDto> getResults() {
        return results;
    }

    public void setResults(List<TecDisableTimeDto> results) {
        this.results = results;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTraceId() {
        return traceId;
    }

    public BaseResponseErrorBean setTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public int getCode() {
        return code;
    }

    public BaseResponseErrorBean setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public BaseResponseErrorBean setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public BaseResponseErrorBean setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getErrors() {
        return errors;
    }

    public BaseResponseErrorBean setErrors(String errors) {
        this.errors = errors;
        return this;
    }
}
