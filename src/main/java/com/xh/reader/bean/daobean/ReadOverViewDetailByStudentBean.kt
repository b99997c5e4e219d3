/*
 * Immutable record of one student's name, count, user id and avatar, each nullable.
 */
package com.xh.reader.bean.daobean

data class ReadOverViewDetailByStudentBean(
        val name:String?,
        val num:Int?,
        val userId:Long?,
        val avatar:String?
)
