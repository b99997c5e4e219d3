package com.xh.reader.read.bean

/**
 * 学生阅读的文章
 */
data class ReadHistoryBean(
    var articleId: Int?,     //文章id
    var articleName: String?,   //文章名字
    var articleType: Int?,   //文章类型
    var articleUrl: String?,   //文章 链接
    var coverurl: String?,   //文章封面图片
    var createTime: String?,   //文章创建时间
    var type: Int?,// 显示的列表 类型
    var readCount: Int?,   //阅读人数
    var commentCount: Int?,  //评论人数
    var articleTag: Int?,   //类型标签
    var labelName: String?     //类型名称
)
