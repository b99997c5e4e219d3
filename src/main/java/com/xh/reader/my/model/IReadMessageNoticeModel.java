/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.xh.reader.my.model;

public interface IReadMessageNoticeModel {
}
