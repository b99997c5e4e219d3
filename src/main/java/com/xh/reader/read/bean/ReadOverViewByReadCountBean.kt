/*
 * Holds one article's nullable id, name and users string with a non-null reader count.
 */
package com.xh.reader.read.bean

data class ReadOverViewByReadCountBean(
    var articleId: String?,
    var articleUsers: String?,
    var articleName: String?,//文章名称
    var readUserNum: Int//阅读人数
)
