/*
 * Three article categories, each pairing a numeric type of 1 to 3 with a label and a background
 * drawable. Because categories and bgId are var on singleton constants, any change to them is seen
 * everywhere.
 */
package com.xh.reader.read.ui.impl

import com.xh.reader.R

enum class Category(val articleType: Int, val articleStr: String, var categories: String, var bgId: Int) {
    NEWS(1, "新闻类", "", R.drawable.shape_read_over_top_news),
    ARTICLE(2, "人文类", "", R.drawable.shape_read_over_top_atricle),
    SCIENCE(3, "科普类", "", R.drawable.shape_read_over_top_science);
}
