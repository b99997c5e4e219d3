/*
 * Enumerates four kinds, each carrying a fixed index from 0 to 3.
 */
package com.xh.common.widget

enum class ClassTimeType(val index: Int) {
    CLASS_TITLE(0), CLASS_LIST(1), TIME_TITLE(2), TIME_LIST(3)
}
