/*
 * Gives named int constants whose names spell their values. They are not grouped by meaning, and
 * NUMBER_20000 sits before NUMBER_10000. All are compile-time constants, so the compiler copies
 * each value into the code that uses it.
 */
package com.xh.common.constants;

public class NumberConstants {


    public static final int NUMBER_1 = 1; //   1
    public static final int NUMBER_2 = 2; //   2
    public static final int NUMBER_3 = 3; //   3
    public static final int NUMBER_4 = 4; //   4
    public static final int NUMBER_5 = 5; //   5
    public static final int NUMBER_6 = 6; //   6
    public static final int NUMBER_7 = 7; //   7
    public static final int NUMBER_8 = 8; //   8
    public static final int NUMBER_9 = 9; //   9
    public static final int NUMBER_10 = 10; //   10
    public static final int NUMBER_11 = 11; //   11
    public static final int NUMBER_100 = 100; //   100
    public static final int NUMBER_500 = 500; //   500
    public static final int NUMBER_600 = 600; //   600
    public static final int NUMBER_1000 = 1000; //   1000
    public static final int NUMBER_2000 = 2000; //   2000
    /**
     * Listed out of numeric order; 20000 comes before 10000.
     */
    public static final int NUMBER_20000 = 20000; //   20000
    public static final int NUMBER_10000 = 10000; //   10000
    public static final int NUMBER_30000 = 30000; //   30000
    public static final int NUMBER_60000 = 60000; //   60000
    public static final int NUMBER_24 = 24; //    24
    public static final int NUMBER_20 = 20; //    20
    public static final int NUMBER_30 = 30; //    30
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86400000, which is well under the int limit
     * of about 2.1 billion.
     */
    public static final int NUMBER_86400000 = 86400000; //    86400000---> 一天所占的毫秒
    public static final int NUMBER_0 = 0; //    0

}
