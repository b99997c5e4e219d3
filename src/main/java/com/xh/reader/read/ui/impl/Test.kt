/*
 * Builds a RecyclerView and attaches a scroll listener whose onScrolled only passes its arguments
 * on to the base implementation.
 */
package com.xh.reader.read.ui.impl

import android.support.v7.widget.RecyclerView

object Test {

    @JvmStatic
    fun main(args: Array<String>) {
        RecyclerView(null!!).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }
}
