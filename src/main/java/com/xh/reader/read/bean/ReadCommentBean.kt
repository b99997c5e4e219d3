/*
 * Holds one page of comments: the total count and page totals, plus a nullable list of entries.
 */
package com.xh.reader.read.bean

data class ReadCommentBean(
    var totalCount: Int,
    var totalPage: Int,
    var data: List<Data>?
) {
    /**
     * Each entry carries its article, content, praise and status fields.
     */
    data class Data(
        var articleId: Int,
        var articleName: String?,
        var articleType: Int,
        var articleUrl: String?,
        var commentId: Int,
        var commentType: Int,
        var content: String?,
        var createTime: String?,
        var locking: Int,
        var praiseCount: Int,
        var praiseStatus: Int,
        var star: Int,
        var status: Int,
        var type: Int,
        var userType: Int,
        var roles: List<String>?
    ) {
        /**
         * True only when praiseStatus is exactly 1, false for any other value; never null despite
         * the nullable type.
         */
        fun isPraise(): Boolean? {
            return praiseStatus == 1
        }
    }
}
