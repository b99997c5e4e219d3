/*
 * Shows two snapping lists and highlights the item each one settles on: days from 1 to 30, and
 * signed amounts from -30 to 30 without zero. renderContent gives each RecyclerView its own
 * LinearLayoutManager, LinearSnapHelper and adapter. When a list stops scrolling, the snapped
 * child's adapter position becomes that adapter's centerPosition, and every row is rebound. Both
 * adapters use one item layout, enlarge the centered number, show its unit and hide the padding
 * rows at both ends. The title follows the sign of the centered amount.
 */
package com.xh.common.widget

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SnapHelper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.xh.common.util.CommonUtil
import com.xh.reader.R

import kotlinx.android.synthetic.main.dialog_time_reward.view.*
import kotlinx.android.synthetic.main.item_select_day_time.view.*

class TimeRewardDialog : BaseDialogFragment() {
    // After init this holds padding, then 1 to 30, then padding: 32 items, where index 1 is day 1.
    val dayData = mutableListOf<Int>()
    // After init this holds padding, then -30 to -1, then 1 to 30, then padding: 62 items, where
    // index 1 is -30 and index 31 is 1.
    val timeData = mutableListOf<Int>()

    init {
        for (i in 1..30) {
            dayData.add(i)
        }

        for (i in -30..30) {
            timeData.add(i)
        }

        // Kotlin's remove takes an element, not an index (removeAt takes an index), so this drops
        // the value 0 rather than the first item.
        timeData.remove(0)

        // Hidden padding items at both ends so the first and last real values can be centered
        dayData.add(0, -1000)
        dayData.add(1000)
        timeData.add(0, -1000)
        timeData.add(1000)
    }

    override fun renderContent(mContentView: ViewGroup) {
        // A LinearSnapHelper serves one RecyclerView at a time, so each list gets its own helper.
        val snapHelper: SnapHelper = LinearSnapHelper()
        val timeSnapHelper: SnapHelper = LinearSnapHelper()

        val manager = LinearLayoutManager(context)
        val timeLayoutManager = LinearLayoutManager(context)

        val adapter = SelectDayAdapter(dayData)
        val selectTimeAdapter = SelectTimeAdapter(timeData)

        with(mContentView) {
            snapHelper.attachToRecyclerView(findViewById(R.id.dayList))

            timeSnapHelper.attachToRecyclerView(findViewById(R.id.timeList))

            findViewById<RecyclerView>(R.id.dayList).layoutManager = manager
            findViewById<RecyclerView>(R.id.dayList).adapter = adapter

            findViewById<RecyclerView>(R.id.timeList).layoutManager = timeLayoutManager
            findViewById<RecyclerView>(R.id.timeList).adapter = selectTimeAdapter

            findViewById<RecyclerView>(R.id.dayList).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // The snapped child is read only once the list is at rest, so items that pass
                    // by during a fling are never highlighted.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        snapHelper.findSnapView(manager)?.let {
                            // The adapter position is the index into dayData, so position 1 is day
                            // 1.
                            val position = findViewById<RecyclerView>(R.id.dayList).getChildAdapterPosition(it)
                            adapter.setCurrentPosition(position)
                            // Rebinding every row clears the old center's highlight as well as
                            // drawing the new one.
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            })

            findViewById<RecyclerView>(R.id.timeList).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        snapHelper.findSnapView(timeLayoutManager)?.let {
                            val position = findViewById<RecyclerView>(R.id.timeList).getChildAdapterPosition(it)
                            // The position indexes timeData directly. Position 1 gives -30 and the
                            // penalty title; position 31 gives 1 and the reward title.
                            title.text = if (timeData[position] >= 0) {
                                "时长奖励"
                            } else {
                                "时长惩罚"
                            }
                            selectTimeAdapter.setCurrentPosition(position)
                            selectTimeAdapter.notifyDataSetChanged()
                        }
                    }
                }
            })
        }
    }

    override fun layoutId() = R.layout.dialog_time_reward

    class SelectTimeAdapter(private val timeData: MutableList<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Starts at 1, the first real value, because index 0 is padding. So -30 is highlighted
         * before any scroll.
         */
        var centerPosition = 1

        fun setCurrentPosition(currentPosition: Int) {
            centerPosition = currentPosition
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return VH(LayoutInflater.from(parent.context).inflate(R.layout.item_select_day_time, parent, false))
        }

        override fun getItemCount() = timeData.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val resource = holder.itemView.context.resources
            with(holder.itemView) {
                num.text = (timeData[position]).toString()
                // The size is passed in pixels from CommonUtil.dpToPixel: 26 for the centered row,
                // 18 for the others.
                num.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.dpToPixel(if (position == centerPosition) 26f else 18f))
                // Only the centered row is colored by sign, with one color for negative amounts
                // and another for positive. All other rows share color_999999.
                num.setTextColor(resource.getColor(if (position == centerPosition) {
                    if (timeData[position] < 0) {
                        R.color.color_FFFF483F
                    } else {
                        R.color.color_FF23BC62
                    }
                } else {
                    R.color.color_999999
                }))

                unit.visibility = if (position == centerPosition) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // Both branches set visibility because recycled rows keep their last state.
                // INVISIBLE keeps the padding row's height, which GONE would drop.
                if (position == 0 || position == timeData.size - 1) {
                    visibility = View.INVISIBLE
                } else {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    class SelectDayAdapter(private val dayData: MutableList<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Like the time list, this starts on index 1, which is day 1.
         */
        var centerPosition = 1

        fun setCurrentPosition(currentPosition: Int) {
            centerPosition = currentPosition
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return VH(LayoutInflater.from(parent.context).inflate(R.layout.item_select_day_time, parent, false))
        }

        override fun getItemCount() = dayData.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val resource = holder.itemView.context.resources
            with(holder.itemView) {
                num.text = (dayData[position]).toString()
                num.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.dpToPixel(if (position == centerPosition) 26f else 18f))
                // Day values have no sign, so the centered row uses one color.
                num.setTextColor(resource.getColor(if (position == centerPosition) R.color.color_333333 else R.color.color_999999))
                unit.visibility = if (position == centerPosition) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                if (position == 0 || position == dayData.size - 1) {
                    visibility = View.INVISIBLE
                } else {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    // The holder has no fields; rows are reached through the synthetic view properties on
    // itemView.
    class VH(itemView: View) : RecyclerView.ViewHolder(itemView)
}
