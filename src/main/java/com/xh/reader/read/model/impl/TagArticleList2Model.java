/*
 * Implements ITagArticleList2Model without declaring any members of its own.
 */
package com.xh.reader.read.model.impl;

import com.xh.reader.read.model.ITagArticleList2Model;

public class TagArticleList2Model implements ITagArticleList2Model {
}
