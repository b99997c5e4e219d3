package com.xh.reader.read.bean

/**
 * 请求分享 文章的 信息
 */
data class RequestShareBean(
    var whetherShare: Int  //是否可以分享  0 为可以分享
) {
    /**
     * Only 0 allows sharing; any other value, such as 1 or -1, returns false.
     */
    fun shareAviable(): Boolean {
        return whetherShare == 0
    }
}
