/*
 * Holds one mutable Int, viewRange, with data-class equality and copy.
 */
package com.xh.reader.read.bean

data class CommentViewPermission(
    var viewRange: Int
)
