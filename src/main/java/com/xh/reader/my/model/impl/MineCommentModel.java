/*
 * Implements IMineCommentModel with an empty body, so it keeps no state and makes no calls.
 */
package com.xh.reader.my.model.impl;

import com.xh.reader.my.model.IMineCommentModel;

public class MineCommentModel implements IMineCommentModel {
}
