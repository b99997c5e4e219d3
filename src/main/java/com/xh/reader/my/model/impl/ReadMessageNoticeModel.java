/*
 * Empty implementation of IReadMessageNoticeModel that declares no members of its own.
 */
package com.xh.reader.my.model.impl;

import com.xh.reader.my.model.IReadMessageNoticeModel;

public class ReadMessageNoticeModel implements IReadMessageNoticeModel {
}
