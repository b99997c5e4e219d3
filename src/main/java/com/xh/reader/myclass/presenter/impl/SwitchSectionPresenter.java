/*
 * Lets the user choose a learning stage and stores it in AppConfig under "USER_GRADE_INFO".
 * initComeBack reads the isMyIn flag from the launching intent. jump2Main saves the stage, then
 * either posts SetGradeEvent (when isMyIn is true) or starts MainActivity, and finally finishes
 * the screen. initSection restores a saved stage into the view, showing a stored 0 as 2.
 */
package com.xh.reader.myclass.presenter.impl;

import android.content.Intent;

import com.xh.common.base.AppConfig;
import com.xh.common.event.SetGradeEvent;
import com.xh.common.util.IntentUtils;
import com.xh.reader.main.ui.impl.MainActivity;
import com.xh.reader.myclass.presenter.ISwitchSectionPresenter;
import com.xh.reader.myclass.ui.ISwitchSectionView;
import com.xh.xhcore.common.base.XhBasePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择学段的presenter
 */
public class SwitchSectionPresenter extends XhBasePresenter<ISwitchSectionView> implements ISwitchSectionPresenter{

    /**
     * True when the screen was opened with the "isMyIn" extra set. It decides whether jump2Main
     * posts an event or starts MainActivity.
     */
    private boolean isMyIn;
    int learnStage;

    public boolean isMyIn() {
        return isMyIn;
    }

    public int getLearnStage() {
        return learnStage;
    }

    public void setLearnStage(int learnStage) {
        this.learnStage = learnStage;
    }

    /**
     * 页面传值
     * @param intent
     */
    public void initComeBack(Intent intent) {
        // Without extras the flag is false. Bundle.getBoolean also returns false when the key is
        // absent.
        if (null == intent.getExtras()){
            isMyIn = false;
        }else{
            isMyIn = intent.getExtras().getBoolean("isMyIn");
        }
        if (null != mView){
            mView.showComeBack(isMyIn);
        }
    }

    /**
     * 跳转到主页面
     */
    public void jump2Main(){
        // The stage is saved before branching, so it is stored on both paths.
        AppConfig.put("USER_GRADE_INFO",getLearnStage());
        if (isMyIn){
            EventBus.getDefault().post(new SetGradeEvent());
        }else{
            IntentUtils.skipActivity(MainActivity.class);
        }
        if (mView != null) {
            mView.finishActivity();
        }
    }

    /**
     * 初始化学段
     */
    @Override
    public void initSection(){
        // -1 means no stage has been saved, and in that case the view is left untouched. Example:
        // a stored 0 becomes 2, and a stored 3 stays 3.
        int grade = AppConfig.get("USER_GRADE_INFO",-1);
        if (grade != -1){
            learnStage = grade;
            if (learnStage == 0) {
                learnStage = 2;
            }
            if (mView != null){
                mView.initSection(learnStage);
            }
        }
    }
}
