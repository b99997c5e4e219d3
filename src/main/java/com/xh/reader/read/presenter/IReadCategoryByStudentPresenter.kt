/*
 * Declares a single presenter action that loads page data by student.
 */
package com.xh.reader.read.presenter

interface IReadCategoryByStudentPresenter {

    /**
     * 按学生加载页面数据
     */
    fun initDataByStudent()

}
