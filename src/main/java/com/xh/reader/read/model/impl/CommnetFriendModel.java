/*
 * Empty implementation of ICommnetFriendModel that adds no behavior or state.
 */
package com.xh.reader.read.model.impl;

import com.xh.reader.read.model.ICommnetFriendModel;

public class CommnetFriendModel implements ICommnetFriendModel {


}
