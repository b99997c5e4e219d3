package com.xh.reader.main.model;

/**
 * 功能描述： 儿童引导界面数据层
 */

public interface IChildGuideModel {
}
