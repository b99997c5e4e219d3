/*
 * Builds the A–Z student list of one class and carries out batch actions on its students.
 * initArgFromBundle wraps each member, sorts them, inserts a header item before each new first
 * letter, caches both lists in AppConfig and hands them to the view with letter-to-index pairs for
 * navigation. The other methods send requests through the model: reading time and mute days come
 * back as a SparseArray keyed by student id, while mute and time-management successes post
 * ClassManagerRefreshEvent so the my-class screen refreshes. teacherClassDTO and classId are set
 * only by initArgFromBundle and are read by getTotalCount and getClassId.
 */
package com.xh.reader.myclass.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.event.ClassManagerRefreshEvent;
import com.xh.common.http.base.RequestCallback;
import com.xh.common.http.bean.StudentInfoBean;
import com.xh.common.http.bean.StudentTimeManageBean;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.widget.CustomToast;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.MembersBean;
import com.xh.reader.my.bean.TeacherClassDTO;
import com.xh.reader.myclass.bean.LetterNavigationBean;
import com.xh.reader.myclass.bean.LimitStudentCommentBean;
import com.xh.reader.myclass.bean.UserControlBean;
import com.xh.reader.myclass.model.IMyClassListModel;
import com.xh.reader.myclass.model.impl.MyClassListModel;
import com.xh.reader.myclass.presenter.IMyClassListPresenter;
import com.xh.reader.myclass.ui.IMyClassListView;
import com.xh.reader.read.bean.ClassStudentAZBean;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

/**
 * 班级下的 学生列表  Presenter
 */
public class MyClassListPresenter extends XhBasePresenter<IMyClassListView> implements IMyClassListPresenter {

    private IMyClassListModel mClassListModel;

    private TeacherClassDTO teacherClassDTO;

    public MyClassListPresenter(Context context) {
        mClassListModel = new MyClassListModel();
    }

    /**
     * Read from the Bundle as a long and narrowed to int; 0 until initArgFromBundle finds the key.
     */
    private int classId;

    @Override
    public void initArgFromBundle(Bundle b) {

        // A null Bundle leaves the class and id from any earlier call in place.
        if(b==null){
            return;
        }

        teacherClassDTO = (TeacherClassDTO) b.getSerializable("KEY_CLASS_INFO");

        // A missing key yields 0 from Bundle.getLong; values beyond int range keep only their low
        // 32 bits.
        classId = (int)b.getLong("KEY_CLASS_ID");

        if(teacherClassDTO != null) {
            List<ClassStudentAZBean> analyticsModelList = new ArrayList<>();
            List<MembersBean> dataList = teacherClassDTO.getMembers();
            // Null or empty members give an empty list, which still goes through sorting, grouping
            // and caching, and the view gets two empty lists.
            if(dataList != null && dataList.size() > 0){
                for(MembersBean data : dataList){
                    // Writes the class name into each member object before wrapping it.
                    data.setClazzName(teacherClassDTO.getClazzName());
                    analyticsModelList.add(new ClassStudentAZBean(data));
                }
            }

            // 给数据排序
            Collections.sort(analyticsModelList);

            // Sorting must happen first: groupData starts a header whenever the letter differs
            // from the previous one, so an unsorted list would get repeated headers for one
            // letter.
            List<LetterNavigationBean> letterNavigationBeans = groupData(analyticsModelList);

            // The A–Z list cached here already contains the header items inserted by groupData,
            // while the first entry holds the raw members.
            AppConfig.put("MY_CLASS_STUDENT", dataList);
            AppConfig.put("MY_CLASS_STUDENT_A_Z", analyticsModelList);

            if(mView != null) {
                mView.setAZData(analyticsModelList, letterNavigationBeans);
            }
        }
    }

    /**
     * 获取班级下 每一个学生的阅读时间 和 禁言天数
     */
    @Override
    public void getReadTimeAndNoTalkDays(List<Integer> studentIdList) {
        // Empty input sends no request; the list must not be null.
        if (studentIdList.isEmpty()) {
            return;
        }
        mClassListModel.getReadTimeAndNoTalkDays(studentIdList, new RequestCallback<List<UserControlBean>>() {
            @Override
            protected void onSuccess(@Nullable List<UserControlBean> result) {
                if(mView != null && result != null) {
                    // Keyed by student id so the view can look up each row; if an id appears
                    // twice, the later entry wins. A null result shows nothing and does not report
                    // a failure.
                    SparseArray<UserControlBean> sparseArray = new SparseArray<>();
                    for(UserControlBean bean : result){
                        sparseArray.put(bean.getStudentId(), bean);
                    }
                    mView.showReadTimeAndNoTalkDays(sparseArray);
                }
            }

            @Override
            protected void onFail(@NonNull String[] message) {
                if(mView != null) {
                    mView.requestFailed(message);
                }
            }
        });
    }

    /**
     * 禁言接口
     *
     * @param type 禁言天数，0 表示解除禁言
     */
    @Override
    public void limitStudentCommentAsDay(final int type, List<Integer> studentIdList) {
        // forbidDay carries the day count; 0 lifts the mute, which also selects the success toast
        // text.
        LimitStudentCommentBean bean = new LimitStudentCommentBean();
        bean.setForbidDay(type);
        bean.setTeacherName(BaseUserInfo.getInstances().userName);
        bean.setUserIdList(studentIdList);
        mClassListModel.limitStudentTalk(bean, new RequestCallback<String>() {
            @Override
            protected void onSuccess(@Nullable String result) {
                // 请求“我的班级”刷新界面
                EventBus.getDefault().post(new ClassManagerRefreshEvent());
                CustomToastUtil.showSuccessToast(type == 0 ? "解除禁言成功" : "限制成功");
            }

            @Override
            protected void onFail(@NonNull String[] message) {
                if(mView != null) {
                    mView.requestFailed(message);
                }
            }
        });
    }

    /**
     * 多个学生 时间管理 具体操作
     */
    @Override
    public void timeManagement(final int hour, final int type, List<ClassStudentAZBean> analyticsModelList) {
        // Without a logged-in user info a toast is shown and no request is made.
        UserInfoDTO userInfo = BaseUserInfo.getInstances().getUserInfoDTO();
        if(userInfo == null) {
            CustomToast.show("获取信息异常");
            return;
        }
        StudentTimeManageBean bean = new StudentTimeManageBean();
        // By position, the second int argument becomes readingTime and the first becomes
        // persistDay.
        bean.setReadingTime(type);
        bean.setPersistDay(hour);
        bean.setTeacherName(userInfo.getName());
        bean.setSchoolId(userInfo.getSchoolId());
        bean.setSchoolName(userInfo.getSchoolName());
        List<StudentInfoBean> studentList = new ArrayList<>();
        // Each entry's member DTO is dereferenced, so entries must carry one; header items from
        // groupData are created with a null DTO.
        for(ClassStudentAZBean analyticsModel : analyticsModelList){
            MembersBean data = analyticsModel.getDto();
            studentList.add(new StudentInfoBean(data.getUserId(), data.getUserName()));
        }
        bean.setStudentList(studentList);
        mClassListModel.timeManagement(bean, new RequestCallback<String>() {
            @Override
            protected void onSuccess(@Nullable String msg) {
                // 请求“我的班级”刷新界面
                EventBus.getDefault().post(new ClassManagerRefreshEvent());
                CustomToast.show("操作成功");
            }

            @Override
            protected void onFail(@NonNull String[] msg) {
                if(mView != null) {
                    mView.requestFailed(msg);
                }
            }
        });
    }

    /**
     * Inserts header items into userList in place and returns each letter with its header index.
     * Trace with sorted letters A, A, B: at i=0, 'A' differs from the initial 0, so a header goes
     * in at 0 and (A,0) is recorded; the list becomes hA, A, A, B. At i=1 and i=2 the letter
     * matches. At i=3, B differs, a header goes in at 3 and (B,3) is recorded, giving hA, A, A,
     * hB, B.
     */
    private List<LetterNavigationBean> groupData(List<ClassStudentAZBean> userList) {
        // 标记分组
        List<LetterNavigationBean> letterNavigationBeans = new ArrayList<>();

        // 在每组首字母前插入分隔项
        char previous=0;
        // The size is re-read each pass because the list grows; after an insert at i, index i
        // holds the header with the same letter, so the next pass reaches the shifted student
        // without adding a second header.
        for(int i=0;i<userList.size();i++){
            char zimu=userList.get(i).getFirstLetter();
            if(zimu!=previous){
                //往list添加新增标记
                ClassStudentAZBean bean = new ClassStudentAZBean(null,true);
                bean.setFirstLetter(zimu);
                userList.add(i,bean);
                // 记录字母与位置索引
                letterNavigationBeans.add(new LetterNavigationBean(zimu, i));
            }
            previous=zimu;
        }

        return letterNavigationBeans;
    }

    public int getTotalCount(){
        // Counts the raw members, not header items; 0 when the class or its members are missing.
        return teacherClassDTO != null && teacherClassDTO.getMembers() != null ? teacherClassDTO.getMembers().size() : 0;
    }

    public int getClassId(){
        return classId;
    }
}
