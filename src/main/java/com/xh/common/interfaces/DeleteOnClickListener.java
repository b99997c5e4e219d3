package com.xh.common.interfaces;

/**
 * 删除listener
 */
public interface DeleteOnClickListener<T>{
	/**
	 * 删除选择项
	 */
	public void delete(T bean);
}
