/*
 * Holds one student's id, name, rank and read-article count, all non-null.
 */
package com.xh.reader.read.bean

data class ReadOverViewByStuBean(
        var rank: Int,//排行
        var readArticleNum: Int,//阅读数
        var studentId: Int,
        var studentName: String)
