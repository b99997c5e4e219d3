package com.xh.common.interfaces;

/**
 *编辑listener
 */
public interface EditBeanListenerNew {
	/**
	 * 编辑选择项
	 */
	void edit(int position);
}
