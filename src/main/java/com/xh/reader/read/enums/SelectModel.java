/*
 * Three selection modes: single choice, multiple choice, and send.
 */
package com.xh.reader.read.enums;

public enum SelectModel {
    RADIO,
    MULTISELECT,
    //发送
    SEND
}
