package com.xh.reader.main.model.impl;

import com.xh.reader.main.model.IChildGuideModel;

/**
 * 功能描述： 儿童引导界面数据层实现
 */

public class ChildGuideModel implements IChildGuideModel {
}
