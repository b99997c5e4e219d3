/*
 * Carries no fields and declares no members.
 */
package com.xh.common.event;

public class UnLockScreenSendMessageEvent {
}
