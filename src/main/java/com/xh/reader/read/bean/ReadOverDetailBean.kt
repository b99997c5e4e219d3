/*
 * Holds one student's read-article count plus good and bad comment counts, each nullable.
 */
package com.xh.reader.read.bean

data class ReadOverDetailBean(
    val badCommentNum: Int?,
    val goodCommentNum: Int?,
    val readArticleNum: Int?,
    val studentName: String?
)
