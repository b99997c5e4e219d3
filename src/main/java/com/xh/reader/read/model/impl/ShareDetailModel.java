package com.xh.reader.read.model.impl;

import com.xh.reader.read.model.IShareDetailModel;

/**
 * 分享文章详情页面
 */

public class ShareDetailModel implements IShareDetailModel {
}
