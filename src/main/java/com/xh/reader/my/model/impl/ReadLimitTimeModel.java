/*
 * Empty implementation of IReadLimitTimeModel that declares no members of its own.
 */
package com.xh.reader.my.model.impl;

import com.xh.reader.my.model.IReadLimitTimeModel;

public class ReadLimitTimeModel implements IReadLimitTimeModel {
}
