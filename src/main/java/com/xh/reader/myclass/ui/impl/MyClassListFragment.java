/*
 * Shows a teacher's class members as an A–Z grouped list with a side letter index, tracks which
 * students are selected, and applies reading-time rewards, reading-time penalties or a comment ban
 * in days to that selection. newInstance puts the class id and class info into the arguments. On
 * first visibility they go to the presenter, which answers through setAZData with the grouped rows
 * and letter entries. setAZData then asks the presenter for per-user control data, which comes
 * back through showReadTimeAndNoTalkDays. The adapter reports selection changes to changeSelect,
 * which stores them in selectedData and refreshes the count label, the all-select icon and the
 * enabled state of the three action buttons.
 */
package com.xh.reader.myclass.ui.impl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.BaseFragment;
import com.xh.common.event.ClassManagerRefreshEvent;
import com.xh.common.util.FastClickUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.NumberUtil;
import com.xh.common.util.Utils;
import com.xh.common.widget.CustomToast;
import com.xh.common.widget.PromptDialog;
import com.xh.common.widget.TimeManagementDialog;
import com.xh.reader.R;
import com.xh.reader.my.bean.MembersBean;
import com.xh.reader.my.bean.TeacherClassDTO;
import com.xh.reader.myclass.adapter.LetterIndexNewAdapter;
import com.xh.reader.myclass.adapter.MyClassAZListAdapter;
import com.xh.reader.myclass.bean.LetterNavigationBean;
import com.xh.reader.myclass.bean.MyClassStudent;
import com.xh.reader.myclass.bean.UserControlBean;
import com.xh.reader.myclass.presenter.impl.MyClassListPresenter;
import com.xh.reader.myclass.ui.IMyClassListView;
import com.xh.reader.read.bean.ClassStudentAZBean;
import com.xh.reader.read.ui.impl.PersonalReadOverViewAct;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyClassListFragment extends BaseFragment<IMyClassListView, MyClassListPresenter> implements IMyClassListView {

    @Bind(R.id.rc_class_content)
    RecyclerView rcClassContent;//班级列表 RecyclerView

    @Bind(com.xh.areadunc.R.id.tv_show)
    TextView tvShow;//提示信息：无班级信息

    @Bind(com.xh.areadunc.R.id.v_shadow)
    View tvShadow;//阴影 View

    @Bind(R.id.rcv_letterList)
    RecyclerView letterList;//字母索引列表 RecyclerView

    //右侧字母标题
    private LetterIndexNewAdapter mLetterIndexAdapter = new LetterIndexNewAdapter();
    /**
     * Holds both letter title rows and student rows, told apart by isTitle. The same list instance
     * is handed to the adapter in initView, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<ClassStudentAZBean> classStudentList = new ArrayList<>();//班级成员列表

    private final static String FRIEND_ID = "friend_id";
    private LinearLayoutManager mLinearLayoutManager;

    @Bind(R.id.selectedCount)
    TextView selectedCount;//选中人数

    @Bind(R.id.allSelected)
    ImageView IvAllSelected;//全选

    /**
     * The last selection the adapter reported, replaced as a whole in changeSelect. The reward,
     * punish and ban paths send the students in this list.
     */
    private List<ClassStudentAZBean> selectedData = new ArrayList<>();

    @Bind(com.xh.areadunc.R.id.timeReward)
    TextView tvTimeReward;//时常奖励

    @Bind(com.xh.areadunc.R.id.timePunish)
    TextView tvTimePunish;//时常惩罚

    @Bind(R.id.forbiddenSetting)
    TextView tvForbiddenSetting;//禁言设置

    private MyClassAZListAdapter myClassAZListAdapter;


    /**
     * The jump type is ignored, so every callback opens the student's reading overview page.
     */
    private MyClassAZListAdapter.ActivityJumpCallBack mActivityJumpCallBack = (type, bean) -> jump2StudentInfoPager(bean);

    /**
     * Stores the class id under "KEY_CLASS_ID" and the serializable class info under
     * "KEY_CLASS_INFO". The whole bundle is later passed unchanged to the presenter in
     * onFirstUserVisible.
     */
    public static MyClassListFragment newInstance(long classId, TeacherClassDTO bean) {
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_CLASS_ID", classId);
        bundle.putSerializable("KEY_CLASS_INFO", bean);
        MyClassListFragment fragment = new MyClassListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        initLetter();
        // Kept in a field because scrollToItem uses it to jump to a letter section.
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rcClassContent.setLayoutManager(mLinearLayoutManager);

        myClassAZListAdapter = new MyClassAZListAdapter(getContext(), classStudentList);
        myClassAZListAdapter.setSelectedCallback(new SelectedCallback() {
            @Override
            public void select(List<ClassStudentAZBean> selectedData1) {
                changeSelect(selectedData1);
            }
        });

        rcClassContent.setAdapter(myClassAZListAdapter);
        rcClassContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is true once rows are scrolled off the top, so the
                // shadow shows only while content is hidden above.
                boolean canScroll = recyclerView.canScrollVertically(-1);
                tvShadow.setVisibility(canScroll ? View.VISIBLE : View.GONE);
            }
        });
        myClassAZListAdapter.setActivityJumpCallBack(mActivityJumpCallBack);
    }


    @Override
    public MyClassListPresenter initPresenter() {
        return new MyClassListPresenter(getContext());
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_my_class_list;
    }

    private void initLetter() {
        letterList.setLayoutManager(new LinearLayoutManager(getContext()));
        letterList.setAdapter(mLetterIndexAdapter);
        // Tapping a letter entry scrolls the member list to the row position stored in that entry.
        // A null item is ignored.
        mLetterIndexAdapter.setOnItemClickListener((adapter, view, position) -> {
            LetterNavigationBean item = (LetterNavigationBean) adapter.getItem(position);
            if (item != null) {
                scrollToItem(item.getPosition());
            }
        });
    }


    @Override
    protected void onFirstUserVisible() {
        // Loading starts only the first time the fragment becomes visible, not when it is created.
        showProgress();
        presenter.initArgFromBundle(getArguments());
    }


    /**
     * Only toggles the empty-class message and leaves the member list and its adapter untouched.
     */
    @Override
    public void setData(List<MyClassStudent> list) {
        if (Utils.isListEmpty(list)) {
            tvShow.setVisibility(View.VISIBLE);
            tvShow.setText(getResources().getString(R.string.no_class_information));
        } else {
            tvShow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setAZData(List<ClassStudentAZBean> list, List<LetterNavigationBean> letterList) {
        classStudentList.clear();
        classStudentList.addAll(list);

        // The check runs on the new list. INVISIBLE hides the message but keeps its layout space.
        if (Utils.isListEmpty(list)) {
            tvShow.setVisibility(View.VISIBLE);
            tvShow.setText(getResources().getString(R.string.no_class_information));
        } else {
            tvShow.setVisibility(View.INVISIBLE);
        }
        myClassAZListAdapter.notifyDataSetChanged();
        // The letter index is replaced after the member rows. isSelectAll subtracts its item
        // count, so the two must describe the same data.
        mLetterIndexAdapter.setNewData(letterList);

        // Control data is fetched again whenever the rows are replaced, because the new rows have
        // none attached yet.
        initReadTimeAndNoTalkDays();
    }

    /**
     * Collects the user id of every row that carries a member dto and skips rows without one. The
     * ids go to the presenter, whose answer arrives in showReadTimeAndNoTalkDays.
     */
    public void initReadTimeAndNoTalkDays() {
        List<Integer> userIds = new ArrayList<>();
        for (ClassStudentAZBean classStudentAZBean : classStudentList) {
            MembersBean dto = classStudentAZBean.getDto();
            if (null == dto) {
                continue;
            }
            userIds.add(dto.getUserId());
        }
        presenter.getReadTimeAndNoTalkDays(userIds);
    }

    @Override
    public void showReadTimeAndNoTalkDays(SparseArray<UserControlBean> userControlBeanSparseArray) {
        // The adapter keeps the sparse array and reads from it when it redraws, so the full
        // refresh that follows is needed to show the values.
        myClassAZListAdapter.setControlBeans(userControlBeanSparseArray);
        myClassAZListAdapter.notifyDataSetChanged();
    }

    /**
     * 更改全选文本
     *
     * @param selectedData
     */
    public void changeSelect(List<ClassStudentAZBean> selectedData) {
        this.selectedData = selectedData;
        // The count is formatted with the default locale, so three selected students give "已选3人".
        // The label is hidden when nothing is selected.
        selectedCount.setText(String.format(Locale.getDefault(), "已选%d人", selectedData.size()));//已选1人
        selectedCount.setVisibility(selectedData.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        // The three action buttons are disabled while the selection is empty and enabled as soon
        // as one student is selected.
        changeViewEnable(!selectedData.isEmpty(), tvTimeReward, tvTimePunish, tvForbiddenSetting);
        IvAllSelected.setImageResource(isSelectAll() ? R.mipmap.ic_class_select : R.mipmap.ic_class_unchecked);
    }


    public void changeViewEnable(boolean enable, View... views) {
        for (View view : views) {
            view.setEnabled(enable);
        }
    }

    @OnClick({R.id.allSelected, com.xh.areadunc.R.id.timeReward, com.xh.areadunc.R.id.timePunish, R.id.forbiddenSetting})
    public void onClick(View view) {
        //存在连击
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.allSelected:
                // Acts as a toggle. If every student is already selected the adapter is told to
                // clear all, otherwise it is told to select all.
                boolean selectAll = isSelectAll();
                myClassAZListAdapter.changeAllSelected(!selectAll);
                break;
            case com.xh.areadunc.R.id.timeReward:
                timeReward();
                break;
            case com.xh.areadunc.R.id.timePunish:
                timePunish();
                break;
            case R.id.forbiddenSetting:
                limitComment();
                break;
            default:
                break;
        }
    }

    /**
     * Rechecks the selection from the rows' own flags through getSelectedData, not from
     * selectedData. It shows a toast and returns false when no student row is selected.
     */
    private boolean checkNotEmpty() {
        if (getSelectedData().isEmpty()) {
            CustomToast.show("还没有选择学生");
            return false;
        }
        return true;
    }

    //禁言设置
    private void limitComment() {
        if (!checkNotEmpty()) {
            return;
        }
        // Offers only a day picker, with values from 0 to 30. Picking 0 lifts the ban, as the
        // subtitle says.
        new TimeManagementDialog(getContext())
                .builder()
                .setTitle("禁言设置")
                .setDay(new String[]{"0", "1", "2", "3", "5", "10", "15", "20", "25", "30"})
                .setSubTitle("设置天数从当天开始,设置0天即解禁")
                .isShowDay(true)
                .isShowTime(false)
                .setPositiveButton(getResources().getString(R.string.confirm_muilitselect), (view1, selectDay, selectHour) -> confirmManage(selectDay))
                .setNegativeButton(getResources().getString(R.string.cancel_to_thank), view -> {
                })
                .show();
    }

    //确认更改
    private void confirmManage(int day) {

        // Asks a second time before sending. Day 0 shows the unban question, and any other day
        // states how many days commenting is blocked. Only the confirm button calls the presenter,
        // with the ids of the current selection.
        new PromptDialog(getContext())
                .builder()
                .setMsg(day == 0 ? "确定解除禁言吗？" : "限制评论后，该学生将在" + day + "天时间内不可发表评论！")
                .setPositiveButton(getResources().getString(R.string.confirm_muilitselect), view -> presenter.limitStudentCommentAsDay(day, getSelectedStuId()))
                .setNegativeButton(getResources().getString(R.string.cancel_to_thank), view -> {
                })
                .show();
    }


    /**
     * Maps each entry of selectedData to its member's user id, keeping the selection order.
     */
    private List<Integer> getSelectedStuId() {
        List<Integer> ids = new ArrayList<>();
        for (ClassStudentAZBean bean : selectedData) {
            ids.add(bean.getDto().getUserId());
        }
        return ids;
    }


    //时长惩罚
    private void timePunish() {
        if (!checkNotEmpty()) {
            return;
        }

        new TimeManagementDialog(getContext())
                .builder()
                .setTitle("时常惩罚")
                .setTime(new String[]{"-5", "-10", "-15", "-20", "-25", "-30", "-35", "-40", "-45", "-50", "-55", "-60"})
                .setPositiveButton(getResources().getString(R.string.confirm_muilitselect), (view, selectDay, selectHour) -> {
                    // Strips the leading minus so the number can be parsed, then negates it again.
                    // A pick of "-15" becomes "15", then 15, and -15 is sent to the presenter.
                    if (selectHour.contains("-")) {
                        selectHour = selectHour.substring(1);
                    }
                    presenter.timeManagement(selectDay, -NumberUtil.toInt(selectHour), selectedData);
                }).setNegativeButton(getResources().getString(R.string.cancel_to_thank), view -> {
        })
                .show();
    }

    //时长奖励
    private void timeReward() {
        if (!checkNotEmpty()) {
            return;
        }
        new TimeManagementDialog(getContext())
                .builder()
                .setTitle("时常奖励")
                .setTime(new String[]{"+5", "+10", "+15", "+20", "+25", "+30", "+35", "+40", "+45", "+50", "+55", "+60"})
                .setPositiveButton(getResources().getString(R.string.confirm_muilitselect), (view, selectDay, selectHour) -> {
                    // Strips the leading plus before parsing, so a pick of "+20" becomes "20" and
                    // 20 is sent as a positive change.
                    if (selectHour.contains("+")) {
                        selectHour = selectHour.substring(1);
                    }
                    presenter.timeManagement(selectDay, NumberUtil.toInt(selectHour), selectedData);
                }).setNegativeButton(getResources().getString(R.string.cancel_to_thank), view -> {
        })
                .show();
    }

    /**
     * 跳转到学生个人主页面
     *
     * @param bean
     */
    private void jump2StudentInfoPager(MembersBean bean) {
        // The class id comes from the presenter, not from the member bean. The other three values
        // are read from the bean under the keys the overview page is given.
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", bean.getUserId());
        bundle.putInt("class_id", presenter.getClassId());
        bundle.putString("class_str", bean.getClazzName());
        bundle.putString("user_name", bean.getUserName());
        IntentUtils.skipActivity(PersonalReadOverViewAct.class, bundle);
    }

    /**
     * Sets the flag on every row, title rows included, then redraws. It does not update
     * selectedData or call changeSelect, so the count label and buttons keep their old state.
     */
    public void operateAll(boolean selectAll) {
        for (ClassStudentAZBean classStudentAZBean : classStudentList) {
            classStudentAZBean.setSelected(selectAll);
        }
        myClassAZListAdapter.notifyDataSetChanged();
    }

    public int totalCount() {
        return presenter.getTotalCount();
    }

    /**
     * Compares the selection size with the student count, worked out as all rows minus the letter
     * entries. For example, 12 rows with 3 letters give 9 students, and 9 selected returns true.
     * An empty selection returns false first, so a class with no students never shows as all
     * selected (otherwise 0 would equal 0).
     */
    public boolean isSelectAll() {
        int selectedSize = selectedData.size();
        if (selectedSize == 0) {
            return false;
        }
        return selectedSize == classStudentList.size() - mLetterIndexAdapter.getItemCount();
    }

    /**
     * The adapter calls this with its current selection each time it changes, and initView routes
     * it to changeSelect.
     */
    public interface SelectedCallback {
        void select(List<ClassStudentAZBean> selectedData);
    }

    /**
     * Builds a new list on each call, holding only rows that are selected and are not letter
     * titles.
     */
    public List<ClassStudentAZBean> getSelectedData() {
        List<ClassStudentAZBean> list = new ArrayList<>();
        for (ClassStudentAZBean classStudentAZBean : classStudentList) {
            boolean title = classStudentAZBean.isTitle();
            if (classStudentAZBean.isSelected() && !title) {
                list.add(classStudentAZBean);
            }
        }
        return list;
    }

    /**
     * 跳到特定的item
     *
     * @param position
     */
    public void scrollToItem(int position) {
        // An offset of 0 puts the target row at the very top of the visible area.
        mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Delivered on the main thread because the reply ends in adapter and view updates. On each
     * refresh event the control data for the current rows is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClassManagerRefreshEvent event) {
        initReadTimeAndNoTalkDays();
    }
}
