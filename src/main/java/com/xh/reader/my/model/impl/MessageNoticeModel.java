/*
 * Implements IMessageNoticeModel with an empty body, so it holds no state and sends no requests.
 */
package com.xh.reader.my.model.impl;

import com.xh.reader.my.model.IMessageNoticeModel;

public class MessageNoticeModel implements IMessageNoticeModel {
}
