/*
 * Carries a String message, a Bundle, or both. Each of the three constructors covers one
 * combination and leaves the omitted field null, and the setters allow later replacement.
 */
package com.xh.common.event;

import android.os.Bundle;

/**
 * Event消息通讯的处理
 */
public class MessageEvent {
    private String message;
    private Bundle mBundle;
    public MessageEvent(String message){
        this.message=message;
    }
    public MessageEvent(Bundle mBundle,String message){
        this.mBundle=mBundle;
        this.message=message;
    }
    /**
     * Bundle-only form: getMessage returns null until setMessage is called.
     */
    public MessageEvent(Bundle mBundle){
        this.mBundle=mBundle;
    }

    public String getMessage() {
        return message;
    }
    public Bundle getBundle(){
        return mBundle;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setBundle(Bundle mBundle){
        this.mBundle=mBundle;
    }
}
