package com.xh.reader.main.model.impl;

import com.xh.reader.main.model.IGuideModel;

/**
 * 功能描述： 引导界面数据层实现
 */

public class GuideModel implements IGuideModel {
}
