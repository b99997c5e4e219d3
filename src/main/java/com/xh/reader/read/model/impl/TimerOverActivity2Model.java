/*
 * Implements ITimerOverActivity2Model without declaring any members of its own.
 */
package com.xh.reader.read.model.impl;

import com.xh.reader.read.model.ITimerOverActivity2Model;

public class TimerOverActivity2Model implements ITimerOverActivity2Model {
}
