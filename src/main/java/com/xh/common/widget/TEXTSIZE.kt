/*
 * Maps the three text-size levels to integer indexes and back, treating any index outside 0 to 2
 * as SMALL.
 */
package com.xh.common.widget

enum class TEXTSIZE(val index: Int) {
    SMALL(0),
    STANDARD(1),
    LARGE(2);

    companion object {
        fun getValueByIndex(index: Int): TEXTSIZE {
            return when (index) {
                0 -> SMALL
                1 -> STANDARD
                2 -> LARGE
                else -> SMALL
            }
        }
    }

}
