/*
 * A WebView that can act as a nested-scrolling child by passing every NestedScrollingChild2 call
 * to a NestedScrollingChildHelper bound to this view. Each typed overload (the type argument
 * separates touch from non-touch scrolling) goes to the helper method that takes the same type,
 * and each untyped overload goes to the helper's untyped method. The helper holds both the enabled
 * flag and the parent found by startNestedScroll, so the dispatch, stop and
 * hasNestedScrollingParent calls depend on a successful start for the same type.
 */
package com.xh.common.util

import android.content.Context
import android.support.v4.view.NestedScrollingChild2
import android.support.v4.view.NestedScrollingChildHelper
import android.util.AttributeSet
import android.webkit.WebView

class WrapWebView : WebView, NestedScrollingChild2 {

    /**
     * The helper is built with this view as its child and keeps all nested-scrolling state, so no
     * state here needs to be kept in step with it.
     */
    private val mScrollingChildHelper = NestedScrollingChildHelper(this)

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = android.R.attr.webViewStyle) : super(context, attributeSet, defStyle)

    /**
     * Goes only to the parent recorded for this type; with no such parent the helper has no parent
     * to send the scroll to.
     */
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int): Boolean {
        return mScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return mScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    /**
     * Reads the flag from the helper, the same place setNestedScrollingEnabled writes it, so reads
     * and writes stay in step.
     */
    override fun isNestedScrollingEnabled(): Boolean {
        return mScrollingChildHelper.isNestedScrollingEnabled
    }

    /**
     * A parent may fill consumed with the distance it took before this view scrolls, and
     * offsetInWindow with how far this view moved.
     */
    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean {
        return mScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return mScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun stopNestedScroll(type: Int) {
        mScrollingChildHelper.stopNestedScroll(type)
    }

    override fun stopNestedScroll() {
        mScrollingChildHelper.stopNestedScroll()
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return mScrollingChildHelper.hasNestedScrollingParent(type)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return mScrollingChildHelper.hasNestedScrollingParent()
    }

    /**
     * True means the parent consumed the fling before this view handled it.
     */
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return mScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        mScrollingChildHelper.isNestedScrollingEnabled = enabled
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return mScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    /**
     * True only if a parent accepted nested scrolling on these axes; after that, dispatch calls of
     * the same type reach that parent.
     */
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return mScrollingChildHelper.startNestedScroll(axes, type)
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return mScrollingChildHelper.startNestedScroll(axes)
    }
}
