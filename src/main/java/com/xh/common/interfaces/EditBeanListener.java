package com.xh.common.interfaces;

import android.view.View;

/**
 *编辑listener
 */
public interface EditBeanListener<T>{
	/**
	 * 编辑选择项
	 */
	public void edit(View view,T bean);
}
