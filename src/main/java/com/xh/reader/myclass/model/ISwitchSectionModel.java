/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package com.xh.reader.myclass.model;

public interface ISwitchSectionModel {
}
