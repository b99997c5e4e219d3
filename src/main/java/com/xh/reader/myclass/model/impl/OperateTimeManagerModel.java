/*
 * Implements IOperateTimeManagerModel without adding any members.
 */
package com.xh.reader.myclass.model.impl;

import com.xh.reader.myclass.model.IOperateTimeManagerModel;

public class OperateTimeManagerModel implements IOperateTimeManagerModel {
}
