/*
 * Reporting periods, each with an integer code from 0 to 3 and a display label.
 */
package com.xh.reader.read.ui.impl

enum class DateType(val dateType: Int, val dateTypeStr: String) {
    YESTERDAY(0, "昨天"),
    LAST_WEEK(1, "上周"),
    LAST_MONTH(2, "上月"),
    PRE_6_MONTH(3, "前六个月")
}
