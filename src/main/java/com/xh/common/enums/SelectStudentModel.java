/*
 * Two-constant enum for the student selection mode, holding no fields or behaviour.
 */
package com.xh.common.enums;

/**
 * 选择学生模式
 */
public enum SelectStudentModel {
    ONBETAH, NOBETAH
}
