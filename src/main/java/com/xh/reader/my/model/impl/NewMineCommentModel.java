/*
 * Empty implementation of INewMineCommentModel that declares no members of its own.
 */
package com.xh.reader.my.model.impl;

import com.xh.reader.my.model.INewMineCommentModel;

public class NewMineCommentModel implements INewMineCommentModel {

}
