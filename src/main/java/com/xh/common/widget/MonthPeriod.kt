package com.xh.common.widget

/**
 * 统计的月份：index 0 为本月，1 为上月；value 是显示的文字。
 */
enum class MonthPeriod(val index: Int, val value: String) {
    CURRENT_MONTH(0, "本月"), PRE_MONTH(1, "上月")
}
