/*
 * Declares presenter actions for a personal reading overview: the initial load, day and time
 * limits, limiting or unlimiting comments, and adding a reading friend.
 */
package com.xh.reader.read.presenter

import com.xh.xhcore.common.base.IBasePresenter

interface IPersonalReadOverViewPresenter : IBasePresenter {

    /**
     * 限制时间
     */
    fun timeManagement(day: Int, time: Int)

    /**
     * 按天数限制学生评论
     */
    fun limitStudentCommentAsDay(day: Int)

    /**
     * 添加阅读好友
     */
    fun addReadFriend()

    /**
     * 取消评论限制
     */
    fun cancelLimitComment()

    /**
     * 初始化调用
     */
    fun initData()

}
