/*
 * Shows a dialog with a vertical wheel of day numbers from 1 to 30. The list snaps the nearest
 * item into place. When scrolling stops, the snapped item becomes the adapter's centerPosition and
 * is redrawn larger and darker. dayData is built once per instance in init, and the adapter reads
 * it by position.
 */
package com.xh.common.widget

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.xh.common.util.CommonUtil
import com.xh.reader.R

class ForbiddenTalkDialog : BaseDialogFragment() {
    /**
     * After init this list holds 32 entries: a hidden pad at index 0, then days 1 to 30 at indexes
     * 1 to 30, then a hidden pad at index 31. As a result, each day's adapter position equals its
     * number.
     */
    val dayData = mutableListOf<Int>()

    init {
        (1..30).forEach {
            dayData.add(it)
        }
        // padding items so the first and last real day can be centered
        dayData.add(0, -1000)
        dayData.add(1000)
    }
    override fun renderContent(mContentView: ViewGroup) {
        val helper = LinearSnapHelper()
        val manager = LinearLayoutManager(context)
        val adapter = SelectDayAdapter(dayData)
        // The snap helper and the scroll listener both act on the same dayList RecyclerView. The
        // helper chooses which child is centered, and the listener reads that choice once the list
        // is idle.
        helper.attachToRecyclerView(mContentView.findViewById(R.id.dayList))
        mContentView.findViewById<RecyclerView>(R.id.dayList).layoutManager = manager
        mContentView.findViewById<RecyclerView>(R.id.dayList).adapter = adapter
        mContentView.findViewById<RecyclerView>(R.id.dayList).addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The update happens only when the list is idle, not on every scroll frame. If no
                // view is snapped, it returns without changing the highlight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val view: View = helper.findSnapView(manager)?:return
                    val position: Int = mContentView.findViewById<RecyclerView>(R.id.dayList).getChildAdapterPosition(view)
                    // For example, if the list stops with day 5 centered, getChildAdapterPosition
                    // gives 5 and centerPosition becomes 5. notifyDataSetChanged then rebinds
                    // every row, so the old center shrinks and the new one grows.
                    adapter.setCurrentPosition(position)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    override fun layoutId(): Int  =R.layout.dialog_forbidden_talk

    class SelectDayAdapter(private val dayData:List<Int>):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

       /**
        * Starts at 1, so day 1, not the pad at index 0, is highlighted before any scroll.
        */
       var centerPosition = 1
       fun setCurrentPosition(currentPosition:Int){
            centerPosition = currentPosition
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_day_time, parent, false)
            return VH(view)
        }

        override fun getItemCount(): Int {
            return dayData.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val resources = holder.itemView.context.resources
            holder.itemView.findViewById<TextView>(R.id.unit).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.num).text = "${dayData[position]}"
            // The centered row is drawn at 26dp, and each other row at 18dp, converted to pixels
            // with CommonUtil.dpToPixel.
            holder.itemView.findViewById<TextView>(R.id.num).setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.dpToPixel(if (position == centerPosition) 26f else 18f).toFloat())
            holder.itemView.findViewById<TextView>(R.id.num).setTextColor( resources.getColor(if (position == centerPosition) R.color.color_333333 else R.color.color_999999))
            // The pads at the first and last positions stay INVISIBLE, not GONE, so they still
            // take up space and let day 1 and day 30 snap to the center.
            holder.itemView.visibility = if (position == 0 || position == dayData.size-1) View.INVISIBLE else View.VISIBLE
        }

    }
    /**
     * A plain holder with no cached views, so onBindViewHolder looks up the TextViews on each
     * bind.
     */
    class VH(itemView: View):RecyclerView.ViewHolder(itemView)
}
