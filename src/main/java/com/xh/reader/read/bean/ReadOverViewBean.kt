/*
 * Pairs a student's id and nullable name with a non-null read count and rate.
 */
package com.xh.reader.read.bean

data class ReadOverViewBean(
        var rate: Int,//阅读完成度
        var readArticleNum: Int,//阅读次数
        var studentId: Int,
        var studentName: String?)
