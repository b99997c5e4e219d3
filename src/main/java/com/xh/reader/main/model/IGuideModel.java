package com.xh.reader.main.model;

/**
 * 功能描述： 引导界面数据层
 */

public interface IGuideModel {

}
