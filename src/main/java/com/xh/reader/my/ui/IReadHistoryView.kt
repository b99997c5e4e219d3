/*
 * Empty view contract that the read-history activity implements so the presenter can bind to it.
 */
package com.xh.reader.my.ui

interface IReadHistoryView {
}
