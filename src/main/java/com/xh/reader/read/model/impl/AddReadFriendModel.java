/*
 * Empty implementation of IAddReadFriendModel that adds no behavior or state.
 */
package com.xh.reader.read.model.impl;

import com.xh.reader.read.model.IAddReadFriendModel;

public class AddReadFriendModel implements IAddReadFriendModel {


}
