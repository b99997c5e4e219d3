// Stand-in for SmartRefreshLayout (not served here): a small working replacement with the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header moves while pulled. This layout moves the header together with the content.
 */
public enum SpinnerStyle {
    Translate
}
