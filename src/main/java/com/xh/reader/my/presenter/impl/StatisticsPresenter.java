/*
 * Drives a screen that shows one friend's reading situation and lets the user cancel the relation
 * with that friend. The friend record is read once from the launching Activity's intent. Both
 * loadReadSituation and cancelRelation check it for null before choosing the pad or phone request
 * path by login type. A successful load marks each article's read status from the local
 * read-status table and then passes the response, including its reward-time entries, to the view.
 * Reward times are shown through the inner list adapter built in initRewardTime.
 */
package com.xh.reader.my.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.db.DBFactory;
import com.xh.common.http.bean.UserIsReadBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.greendao.UserIsReadBeanDao;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.my.bean.ReadSituationResponse;
import com.xh.reader.my.bean.TeacherAwardTimeDTO;
import com.xh.reader.my.model.IStatisticsModel;
import com.xh.reader.my.model.impl.StatisticsModel;
import com.xh.reader.my.presenter.IStatisticsPresenter;
import com.xh.reader.my.ui.IStatisticsView;
import com.xh.reader.read.adapter.ReadSituationRecycleViewAdapter;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.util.XHLog;
import com.velrotro.util.ZTYParam;

import java.util.List;

public class StatisticsPresenter extends XhBasePresenter<IStatisticsView> implements IStatisticsPresenter {

    ReadSituationRecycleViewAdapter adapter = null;
    IStatisticsModel model = new StatisticsModel();
    /**
     * Set once in the constructor and null when the intent carries no value under KEY_USER_INFO.
     * Every request below needs its id.
     */
    private final UserInfoDTO getFriendInfo;//个别用户朋友

    public StatisticsPresenter(Activity activity) {
        // The extras bundle of the Activity's intent is read here.
        getFriendInfo = (UserInfoDTO) activity.getIntent().getExtras().getSerializable("KEY_USER_INFO");
        XHLog.d("friendlistbean", String.valueOf(getFriendInfo));
    }


    public UserInfoDTO getUserInfo() {
        return getFriendInfo;
    }


    @Override
    public void loadReadSituation(Context context, int page, int size) {
        // Without a friend record the call returns without a request or any message to the view.
        if (getFriendInfo == null) return;
        if (BaseUserInfo.getInstances().isPadLogin()) {
            loadReadHistoryByPad(context, page, size);
        } else {
            loadReadHistoryByPhone(context, page, size);
        }
    }

    private void loadReadHistoryByPad(Context context, int page, int size) {
        // The friend's id is sent as a string.
        model.loadReadSituationByPad(context, String.valueOf(getFriendInfo.getId()), page, size, new YDHttpCallBack<ReadSituationResponse>() {
            @Override
            public void netSuccess(ReadSituationResponse readSituationResponse) {
                if (mView != null) {
                    // updateTime runs before the read flags are set. Only loadReadSituationSuccess
                    // and later calls see the marked articles.
                    mView.updateTime(readSituationResponse);
                    List<ArticleInfoDTO> readHistory = readSituationResponse.getArticleInfoDTOS();
                    for (int i = 0; i < readHistory.size(); i++) {
                        ArticleInfoDTO temp = readHistory.get(i);
                        boolean isRead = isUserAlreadyRead(temp);
                        XHLog.d("isread", "id = " + temp.getArticleId() + "     " + isRead);
                        temp.setReadStatus(isRead);
                    }
                    mView.loadReadSituationSuccess(readSituationResponse);
                    mView.initRewardListView(readSituationResponse.getTeacherAwardTimeDTOS());
                }

            }


            @Override
            public void netFailure(long requestStatusCode, String error_msg, Object resultFromServer, String extraMsg) {
                // The numeric status is turned into a string, and the server result is always sent
                // on as an empty string.
                if (mView != null) mView.requestFailed(requestStatusCode + "", error_msg, "", extraMsg);
            }
        });
    }

    private void loadReadHistoryByPhone(Context context, int page, int size) {
        model.loadReadSituation(context, String.valueOf(getFriendInfo.getId()), page, size, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // On the phone path the response is read from AppConfig under this key instead of
                // coming in through the callback.
                ReadSituationResponse readSituationResponse = AppConfig.get("READ_SITUATION_RESPONSE", ReadSituationResponse.class);
                if (mView != null) {
                    mView.updateTime(readSituationResponse);
                    List<ArticleInfoDTO> readHistory = readSituationResponse.getArticleInfoDTOS();
                    for (int i = 0; i < readHistory.size(); i++) {
                        ArticleInfoDTO temp = readHistory.get(i);
                        boolean isRead = isUserAlreadyRead(temp);
                        XHLog.d("isread", "id = " + temp.getArticleId() + "     " + isRead);
                        temp.setReadStatus(isRead);
                    }
                    mView.loadReadSituationSuccess(readSituationResponse);
                    mView.initRewardListView(readSituationResponse.getTeacherAwardTimeDTOS());
                }

            }


            @Override
            public void netFailure(String msg) {
                // Phone failures go to loadReadSituationFailure with the message alone, while pad
                // failures go to requestFailed.
                if (mView != null) mView.loadReadSituationFailure(msg);
            }
        });
    }

    /**
     * 判断用户是否已读
     */
    public boolean isUserAlreadyRead(ArticleInfoDTO infoDTO) {
        // When getM() gives null, the code tries to set it again from one of two sources. If the
        // stored is_come_from_zty flag is set, it calls initLogAndConfig with the ids from
        // ZTYParam. Otherwise it calls setUserId with the logged-in user's id as a string, if
        // there is a logged-in user. The value is then read again, and the query runs with it even
        // if it is still null. Unlike the version in the share list, nothing here catches
        // exceptions, so they reach the caller.
        String userId = XHApplication.getXHApplication().getM();
        if (userId == null) {
            if (SPUtils.getSP("is_come_from_zty").getBoolean("isComeFromZTY_key", false)) {
                ZTYParam ztyParam = ZTYParam.getInstance(XHApplication.mContext);
                XHApplication.getXHApplication().initLogAndConfig(ztyParam.getUsId(), ztyParam.getUsSessionId());
            } else if (BaseUserInfo.getInstances().getUserInfoDTO() != null) {
                UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
                if (userInfoDTO != null) {
                    XHApplication.getXHApplication().setUserId(userInfoDTO.getId() + "");
                }
            }
            userId = XHApplication.getXHApplication().getM();
        }

        List<UserIsReadBean> userIsReadBeen = DBFactory.getUserReadStatusService().queryBuilder()
                .where(UserIsReadBeanDao.Properties.ArticeId.eq(infoDTO.getArticleId()),
                        UserIsReadBeanDao.Properties.UserId.eq(userId)).list();

        // Only the first matching row's flag counts, and no matching row means unread.
        if (!Utils.isListEmpty(userIsReadBeen)) {
            return userIsReadBeen.get(0).getIsReaded();
        }
        return false;
    }

    @Override
    public void initAdapter(ReadSituationRecycleViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void initRewardTime(List<TeacherAwardTimeDTO> list, ListView view) {
        // A new adapter wraps the given list on each call.
        view.setAdapter(new RewardTimeAdapter(list));
    }

    @Override
    public void cancelRelation(Context context) {
        if (getFriendInfo != null) {
            if (BaseUserInfo.getInstances().isPadLogin()) {
                cancelRelationByPad(context);
            } else {
                cancelRelationByPhone(context);
            }
        } else {
            // Instead of sending a request, the user is told that the user information is empty.
            CustomToastUtil.showErrorToast("用户信息为空");
        }
    }

    private void cancelRelationByPhone(Context context) {
        model.cancelRelation(context, getFriendInfo.getId(), false, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // The success text is shown through the same toast helper that is used for errors.
                CustomToastUtil.showErrorToast(XHApplication.getXHApplication().getString(R.string.cancel_the_associated_success));
                if (mView != null) {
                    mView.cancelRelationShip();
                }
            }

            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }

    private void cancelRelationByPad(Context context) {
        // The raw callback type leaves the success payload untyped, and it is not read.
        model.cancelRelationByPad(context, getFriendInfo.getId(), false, new YDHttpCallBack() {
            @Override
            public void netSuccess(Object o) {
                CustomToastUtil.showErrorToast(XHApplication.getXHApplication().getString(R.string.cancel_the_associated_success));
                if (mView != null) {
                    mView.cancelRelationShip();
                }
            }

            @Override
            public void netFailure(long requestStatusCode, String error_msg, Object resultFromServer, String extraMsg) {
                // The status code becomes a string, and the server result is replaced with an
                // empty string.
                if (mView != null) mView.requestFailed(requestStatusCode + "", error_msg, "", extraMsg);
            }
        });
    }


    /**
     * A read-only adapter that shows one row per reward-time entry, with the user name and a
     * signed time number.
     */
    private class RewardTimeAdapter extends BaseAdapter {
        List<TeacherAwardTimeDTO> dataList;

        public RewardTimeAdapter(List<TeacherAwardTimeDTO> list) {
            this.dataList = list;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows. getItem and getView are only called for positions below
            // this count.
            if (dataList != null) {
                return dataList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on each call with the application context; convertView is
            // not reused.
            View view = View.inflate(XHApplication.mContext, R.layout.item_teacher_reward_time, null);
            TeacherAwardTimeDTO dto = dataList.get(position);
            TextView title = (TextView) view.findViewById(R.id.title_tips);
            // The time view's id comes from the com.xh.view R class, while the title's id comes
            // from the app's own R.
            TextView time = (TextView) view.findViewById(com.xh.view.R.id.time);
            title.setText(dto.getUserName());
            // Positive numbers get a leading plus and others are shown as they are: 5 becomes
            // "+5", 0 stays "0", and -3 stays "-3".
            time.setText(dto.getTimeNum() > 0 ? "+" + String.valueOf(dto.getTimeNum()) : String.valueOf(dto
                    .getTimeNum()));
            return view;

        }
    }


}
