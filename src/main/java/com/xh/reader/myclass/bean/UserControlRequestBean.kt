/*
 * Holds the list of student ids for one request.
 */
package com.xh.reader.myclass.bean

data class UserControlRequestBean(
        var studentIds: List<Int>
)
