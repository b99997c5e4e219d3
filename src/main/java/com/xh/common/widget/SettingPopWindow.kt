package com.xh.common.widget

import android.content.Context
import android.view.View
import android.widget.TextView

import com.xh.reader.R

/**
 * Shows an arrow popup with three entries: time reward, time punish and right of comment. Each tap
 * runs the matching constructor callback and then dismisses the popup. The callbacks are stored as
 * fields and are only called from these click listeners.
 */
class SettingPopWindow(mContext: Context,
                        private val timeRewardBlock: () -> Unit,
                       private val timePunishBlock: () -> Unit,
                       private val rightOfCommentBlock: () -> Unit) : BaseArrowPopwindow(mContext) {

    override fun renderContent(contentView: View) {
        contentView.findViewById<TextView>(R.id.timeReward).setOnClickListener {
            // The callback runs before dismiss, so it runs while the popup is still showing.
            timeRewardBlock()
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.timePunish).setOnClickListener {
            timePunishBlock()
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.rightOfComment).setOnClickListener {
            rightOfCommentBlock()
            dismiss()
        }
    }

    override fun layoutId(): Int = R.layout.pop_setting

}
