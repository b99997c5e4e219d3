/*
 * Empty implementation of IReadInputCommentRuleModel that declares no members of its own.
 */
package com.xh.reader.my.model.impl;

import com.xh.reader.my.model.IReadInputCommentRuleModel;

public class ReadInputCommentRuleModel implements IReadInputCommentRuleModel {
}
