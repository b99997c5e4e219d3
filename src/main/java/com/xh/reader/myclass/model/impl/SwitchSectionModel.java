/*
 * Implements ISwitchSectionModel without adding any members.
 */
package com.xh.reader.myclass.model.impl;

import com.xh.reader.myclass.model.ISwitchSectionModel;

public class SwitchSectionModel implements ISwitchSectionModel {
}
