/*
 * Shows one student's reading overview: a collapsing header with the student's name and class,
 * three counters that the presenter fills, and a pager with a reading-history tab and a comment
 * tab. initView builds both fragments from the presenter's class and student ids, wires the
 * listeners, and only then asks the presenter to load data, which comes back through showData. The
 * settings and period menus are popups created on first tap and reused afterwards. Time reward,
 * time penalty and comment ban each go through a dialog that turns the chosen option into a number
 * for the presenter.
 */
package com.xh.reader.read.ui.impl

import android.animation.Animator
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.gyf.barlibrary.ImmersionBar
import com.xh.common.base.BaseActivity
import com.xh.common.base.BaseUserInfo
import com.xh.common.base.XHApplication
import com.xh.common.util.NumberUtil
import com.xh.common.util.SimpleAnimatiorListener
import com.xh.common.widget.AlertDialog
import com.xh.common.widget.BlockIndicatorTabLayout
import com.xh.common.widget.ChoosePeriodPopWindow
import com.xh.common.widget.FontTextView
import com.xh.common.widget.MonthPeriod
import com.xh.common.widget.PromptDialog
import com.xh.common.widget.SettingPopWindow
import com.xh.common.widget.TimeManagementDialog
import com.xh.reader.R
import com.xh.reader.my.bean.FriendListBean
import com.xh.reader.read.adapter.VPFragmentAdapter
import com.xh.reader.read.bean.ReadOverDetailBean
import com.xh.reader.read.presenter.impl.PersonalReadOverViewPresenter
import com.xh.reader.read.ui.IPersonalReadOverViewlView

class PersonalReadOverViewAct : BaseActivity<IPersonalReadOverViewlView, PersonalReadOverViewPresenter>(), IPersonalReadOverViewlView {

    /**
     * Kept as fields so choosePeriod can tell the history tab to reload by month after the pager
     * owns it.
     */
    private var historyFragment: ReadHistoryFragment? = null
    private var commentFragment: PersonalCommentFragment? = null
    private var mPagerAdapter: VPFragmentAdapter<Fragment>? = null
    /**
     * Created on the first tap of the settings button and reused for every later tap.
     */
    private var settingPopWindow: SettingPopWindow? = null
    /**
     * Created lazily on the first tap of the period row; its dismiss listener turns the arrow
     * back.
     */
    var choosePeriodPopWindow: ChoosePeriodPopWindow? = null
    override fun isNeedHeadView(): Boolean = false

    override fun getLayoutResId(): Int = R.layout.activity_read_over_view_personal

    /**
     * The presenter receives the launching intent; initView later reads the class and student
     * values from the presenter, so it must exist before initView runs.
     */
    override fun initPresenter(): PersonalReadOverViewPresenter {
        var intent = intent
        return PersonalReadOverViewPresenter(intent)
    }

    /**
     * Left empty; this screen does nothing with friend info.
     */
    override fun initFriendInfo(t: FriendListBean?) {
    }

    /**
     * A null bean leaves all three counters unchanged, while a single missing count shows as 0.
     */
    override fun showData(detailBean: ReadOverDetailBean?) {
        detailBean?.let {
            findViewById<TextView>(R.id.readCount).text = (it.readArticleNum?.toInt() ?: 0).toString()
            findViewById<TextView>(R.id.niceCommentCount).text = (it.goodCommentNum?.toInt() ?: 0).toString()
            findViewById<TextView>(R.id.improperCount).text = (it.badCommentNum?.toInt() ?: 0).toString()
        }
    }
    override fun initView() {

        val fragments = ArrayList<Fragment>()
        // Title order must match fragment order: index 0 is history and index 1 is comments, and
        // the page listener relies on position 0 being history.
        val titles = mutableListOf("阅读历史", "评论")

        historyFragment = ReadHistoryFragment.newInstance(presenter.classId, presenter.studentId)
        commentFragment = PersonalCommentFragment.newInstance(presenter.classId, presenter.studentId)
        historyFragment?.let { fragments.add(it) }
        commentFragment?.let { fragments.add(it) }

        mPagerAdapter = VPFragmentAdapter(supportFragmentManager, fragments, titles)
        findViewById<ViewPager>(R.id.vp).apply {
            adapter = mPagerAdapter
        }



        // Bound after the adapter is set, so the tabs see both pages.
        findViewById<BlockIndicatorTabLayout>(R.id.tabLayout).setVP(findViewById(R.id.vp))

        initListener()


        findViewById<FontTextView>(R.id.name).text = presenter.studentName
        // The name and class are copied into a second pair of views so both show the same text.
        findViewById<TextView>(R.id.nameTemp).text = findViewById<FontTextView>(R.id.name).text
        findViewById<TextView>(R.id.clazz).text = presenter.className
        findViewById<TextView>(R.id.clazzTemp).text = findViewById<TextView>(R.id.clazz).text

        // 这个放在最后
        presenter.initData()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        // The popup's three callbacks are, in order, reward, penalty and comment ban.
        findViewById<TextView>(R.id.setting).setOnClickListener {
            if (this.settingPopWindow == null) {
                this.settingPopWindow = SettingPopWindow(this,
                        { -> timeReward() },
                        { -> timePunish() },
                        { -> rightOfComment() })
            }
            this.settingPopWindow?.let {
                it.showAsDropDown(findViewById<TextView>(R.id.setting))
            }

        }

        // Taps are ignored while the arrow is still turning, so each open or close stays paired
        // with one half turn: the turn happens here on open and again in the dismiss listener on
        // close.
        findViewById<LinearLayout>(R.id.periodContainer).setOnClickListener {
            if (!animable) {
                return@setOnClickListener
            }
            arrowAnim()


            if (choosePeriodPopWindow == null) {
                choosePeriodPopWindow = ChoosePeriodPopWindow(this, { period -> choosePeriod(period) })
                choosePeriodPopWindow?.setDismissListener { arrowAnim() }
            }
            choosePeriodPopWindow?.showAsDropDown(findViewById(R.id.arrow))
        }
        // The period row only appears on the history tab, because a chosen period only reloads the
        // history fragment.
        findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                findViewById<LinearLayout>(R.id.periodContainer).visibility = if (position == 0) View.VISIBLE else View.GONE
            }
        })

        // Adding a friend needs a current user with a non-empty name; otherwise a prompt with an
        // empty confirm action is shown and nothing is sent.
        findViewById<TextView>(R.id.addReadFriend).setOnClickListener {
            val userInfoDTO = BaseUserInfo.getInstances().userInfoDTO
            if (userInfoDTO == null || TextUtils.isEmpty(userInfoDTO.name)) {
                AlertDialog(this).builder().setTitle(resources.getString(R.string.prompt))
                        .setMsg(resources.getString(R.string.not_found_add_reading_friends))
                        .setPositiveButton(resources.getString(R.string.confirm_muilitselect)) {

                        }.show()

                return@setOnClickListener
            }
            presenter.addReadFriend()
        }

        // Posted so the layout has been measured before totalScrollRange is read; the value is
        // captured once here and reused on every offset change.
        findViewById<AppBarLayout>(R.id.appBarLayout).post {
            val totalScrollRange = findViewById<AppBarLayout>(R.id.appBarLayout).totalScrollRange

            findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->

                if (totalScrollRange == 0) {
                    // A zero range would make the percent below divide by zero, so colors are left
                    // as they are.
                    return@OnOffsetChangedListener
                }
                // 根据折叠比例渐变各部分颜色
                var percent = Math.abs(offset * 1f / totalScrollRange)
                // Percent runs from 0 when expanded to 1 when fully collapsed. The header fades
                // from (51,136,255) to white, tempBg from (243,244,245) to white, and color2 from
                // white to grey 51. For example, at percent 0.5 the header becomes (153,195,255)
                // and color2 becomes grey 153.
                var color = Color.argb(255, (51 + (255 - 51) * percent).toInt(), (136 + (255 - 136) * percent).toInt(), (255 + (255 - 255) * percent).toInt())
                var tempBg=Color.argb(255,(243+(255-243)*percent).toInt(),(244+(255-244)*percent).toInt(),(245+(255-245)*percent).toInt())
                var alpha= (255 + (51 - 255) * percent).toInt()
                var color2 = Color.argb(255,alpha,alpha,alpha)

                this@PersonalReadOverViewAct.findViewById<TextView>(R.id.setting).setTextColor(color2)
                this@PersonalReadOverViewAct.findViewById<AppBarLayout>(R.id.appBarLayout).setBackgroundColor(color)
                this@PersonalReadOverViewAct.findViewById<View>(R.id.viewStub).setBackgroundColor(tempBg)

                this@PersonalReadOverViewAct.findViewById<LinearLayout>(R.id.rl1).setBackgroundColor(color)
                this@PersonalReadOverViewAct.findViewById<FrameLayout>(R.id.tabLayoutContainer).setBackgroundColor(tempBg)

                // The temp row is shown only at the exact fully collapsed offset.
                this@PersonalReadOverViewAct.findViewById<LinearLayout>(R.id.temp).visibility = if (Math.abs(offset) == totalScrollRange) View.VISIBLE else View.GONE

                // imageTintList needs API 21, so on older devices the back icon keeps its color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this@PersonalReadOverViewAct.findViewById<ImageView>(R.id.back).imageTintList = ColorStateList.valueOf(color2)
                }

                // The status bar switches to dark font once the header is fully collapsed and its
                // background has turned white.
                ImmersionBar.with(this)
                        .statusBarDarkFont(if (Math.abs(offset) >= totalScrollRange) true else false, 0.2f)
                        .init()
            })


        }
    }

    /**
     * Cleared while the arrow rotates and set again in onAnimationEnd, so overlapping taps cannot
     * stack rotations.
     */
    internal var animable = true
    internal fun arrowAnim() {
        if (!animable) {
            return
        }
        animable = false

        // Each call adds 180 degrees over 200 ms to the current rotation, so successive calls
        // alternate the arrow between up and down.
        findViewById<ImageView>(R.id.arrow).animate().rotation(findViewById<ImageView>(R.id.arrow).rotation + 180).setDuration(200).setListener(object : SimpleAnimatiorListener() {
            override fun onAnimationEnd(animation: Animator?) {
                animable = true
            }
        }).start()
    }

    /**
     * The label changes for any period, but only the previous and current month trigger a history
     * reload; other values only change the label.
     */
    internal fun choosePeriod(monthPeriod: MonthPeriod) {
        findViewById<TextView>(R.id.period).text = monthPeriod.value
        when (monthPeriod) {
            MonthPeriod.PRE_MONTH -> {
                historyFragment?.lastMonth()

            }
            MonthPeriod.CURRENT_MONTH -> {
                historyFragment?.currentMonth()
            }
            else -> {
            }
        }

    }

    /**
     * 时常管理
     */
    internal fun timePunish() {
        // Options are shown with a minus sign. The sign is stripped and then applied again by
        // negation, so "-15" reaches the presenter as -15, together with the chosen index.
        TimeManagementDialog(this).builder().setTitle("时常惩罚").setTime(arrayOf("-5", "-10", "-15", "-20", "-25", "-30", "-35", "-40", "-45", "-50", "-55", "-60")).setPositiveButton(resources.getString(R.string.confirm_muilitselect), object : TimeManagementDialog.TimeManagementOnListener {
            override fun onTime(v: View?, index: Int, time: String?) {
                // A null time from the dialog throws here.
                var time: String = time!!
                if (time.contains("-")) {
                    time = time.substring(1)
                }
                presenter.timeManagement(index, -NumberUtil.toInt(time))
            }
        }).setNegativeButton(resources.getString(R.string.cancel_to_thank)) {

        }.show()
    }


    /**
     * 时常管理
     */
    internal fun timeReward() {
        // Same flow as the penalty dialog but with positive values: "+30" is stripped to "30" and
        // sent as 30.
        TimeManagementDialog(this).builder().setTitle("时常奖励").setTime(arrayOf("+5", "+10", "+15", "+20", "+25", "+30", "+35", "+40", "+45", "+50", "+55", "+60")).setPositiveButton(resources.getString(R.string.confirm_muilitselect), object : TimeManagementDialog.TimeManagementOnListener {
            override fun onTime(v: View?, index: Int, time: String?) {
                var time: String = time!!
                if (time.contains("+")) {
                    time = time.substring(1)
                }
                presenter.timeManagement(index, NumberUtil.toInt(time))
            }
        }).setNegativeButton(resources.getString(R.string.cancel_to_thank)) {


        }.show()
    }

    /**
     * 禁言管理
     */
    internal fun rightOfComment() {
        // Only the day picker is shown; the 0 option is what confirmManage treats as lifting the
        // ban.
        TimeManagementDialog(this).builder().setTitle("禁言设置").setDay(arrayOf("0", "1", "2", "3", "5", "10", "15", "20", "25", "30")).setSubTitle("设置天数从当天开始,设置0天即解禁").isShowDay(true).isShowTime(false).setPositiveButton(XHApplication.getXHApplication().getResources().getString(R.string.confirm_muilitselect), object : TimeManagementDialog.TimeManagementOnListener {
            override fun onTime(v: View?, day: Int, time: String?) {
                // The reported value is not sent directly; it goes through a confirmation prompt
                // first.
                confirmManage(day)
            }
        }).setNegativeButton(XHApplication.getXHApplication().getResources().getString(R.string.cancel_to_thank)) {

        }.show()
    }

    /**
     * The message differs for 0, which lifts the ban, and for a positive count, which is a
     * restriction; the presenter is called only from the positive button.
     */
    private fun confirmManage(day: Int) {
        PromptDialog(this).builder().setMsg(if (day == 0) "是否解除 " + presenter.studentName + " 的禁言状态" else "限制评论后，该学生将在" + day + "天时间内不可发表评论！").setPositiveButton(XHApplication.getXHApplication().getResources().getString(R.string.confirm_muilitselect)) { presenter.limitStudentCommentAsDay(day) }.setNegativeButton(XHApplication.getXHApplication().getResources().getString(R.string.cancel_to_thank)) {

        }.show()
    }


    /**
     * Returns false; the scroll listener switches the status bar to dark font later, once the
     * header is fully collapsed.
     */
    override fun darkFont(): Boolean = false
}
