/*
 * Empty class with no fields or members.
 */
package com.xh.common.event;

public class SetGradeEvent {
}
