/*
 * Shows one time-management page per class of the teacher in a swipeable pager, with a tab strip
 * titled by class name, plus a header with a date and whether that day is a weekend. initView
 * wires the back and settings buttons, then asks the presenter for the class list. The presenter
 * answers through initClazzTimeManagerFragment with the classes and one fragment per class.
 * showTime fills the header from a timestamp and sets isHoliday for weekend days.
 */
package com.xh.reader.myclass.ui.impl;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.xh.common.base.BaseActivity;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.TimeUtil;
import com.xh.common.widget.AppManager;
import com.xh.common.widget.XhScrollViewPager;
import com.xh.reader.R;
import com.xh.reader.my.bean.TeacherClassDTO;
import com.xh.reader.my.ui.impl.TecReaderTimerManageActivity;
import com.xh.reader.myclass.presenter.impl.OperateTimeManagerPresenter;
import com.xh.reader.myclass.ui.IOperateTimeManagerView;

import java.util.List;

public class OperateTimeManagerActivity extends BaseActivity<IOperateTimeManagerView, OperateTimeManagerPresenter> implements IOperateTimeManagerView {
    @Bind(R.id.time_tips_tv)
    TextView timeTipsTv;
    @Bind(R.id.is_holiday_tv)
    TextView isHolidayTv;
    @Bind(R.id.vp_time_manager)
    XhScrollViewPager vpTimePager;
    @Bind(R.id.time_manager_stl)
    SlidingTabLayout timeManagerStl;

    boolean isHoliday = false;

    @Override
    public void initView() {

        findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.skipActivity(TecReaderTimerManageActivity.class);
            }
        });

        presenter.getTecClazzList();
        findViewById(R.id.come_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes whichever activity AppManager reports as current, not necessarily this
                // instance by direct reference.
                AppManager.getAppManager().currentActivity().finish();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_operate_time_manager;
    }

    @Override
    public OperateTimeManagerPresenter initPresenter() {
        return new OperateTimeManagerPresenter();
    }

    @Override
    public void initClazzTimeManagerFragment(List<TeacherClassDTO> dtos, List<Fragment> fragmentList) {
        // The two lists must match in length and order. Page count comes from fragmentList, while
        // tab titles index into dtos at the same position.
        ClazzTimeManagerFragmentAdapter pagerAdapter = new ClazzTimeManagerFragmentAdapter(getSupportFragmentManager(),dtos,fragmentList);
        vpTimePager.setAdapter(pagerAdapter);
        timeManagerStl.setViewPager(vpTimePager);
    }

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    public void showTime(long currentDayLong) {
        String currentDay = TimeUtil.getYea2DayFromDate(currentDayLong);
        String dayForWeek = TimeUtil.dayForWeek(currentDayLong);

        // Compares the Chinese weekday name from TimeUtil. Only Saturday and Sunday mark the day
        // as a holiday, so a Saturday timestamp shows "【放假】" and sets isHoliday to true, and every
        // other day shows the normal-class label.
        if ("星期六".equals(dayForWeek) || "星期日".equals(dayForWeek)) {
            isHolidayTv.setText("【放假】");
            isHoliday = true;
        } else {
            isHolidayTv.setText("【正常上课】");
            isHoliday = false;
        }
        // Date on the first line, weekday on the second.
        String text = currentDay + "\n" + dayForWeek;
        timeTipsTv.setText(text);
    }

    class ClazzTimeManagerFragmentAdapter extends FragmentPagerAdapter{

        List<TeacherClassDTO> teacherClassDTOs;
        List<Fragment> fragmentList;

        public ClazzTimeManagerFragmentAdapter(FragmentManager fragmentManager,List<TeacherClassDTO> teacherClassDTOs,List<Fragment> fragmentList){
            super(fragmentManager);
            this.teacherClassDTOs = teacherClassDTOs;
            this.fragmentList = fragmentList;
        }
        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment at this position rather than creating a new one.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return teacherClassDTOs.get(position).getClazzName();
        }
    }
}
