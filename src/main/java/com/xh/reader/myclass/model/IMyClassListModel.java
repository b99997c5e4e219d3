/*
 * Declares class-list operations in two callback styles. RequestCallback is used for looking up
 * read time and no-talk days by user ids, for limiting talk and for time management.
 * NetResponseCallback, with a Context, is used for fetching all students and for fetching a
 * class's list by its long id.
 */
package com.xh.reader.myclass.model;

import android.content.Context;

import com.xh.common.http.base.RequestCallback;
import com.xh.common.http.bean.StudentTimeManageBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.reader.myclass.bean.LimitStudentCommentBean;
import com.xh.reader.myclass.bean.UserControlBean;

import java.util.List;

public interface IMyClassListModel {
   /**
    * Answers with one UserControlBean list covering the user ids passed in.
    */
   void getReadTimeAndNoTalkDays(List<Integer> userIds, RequestCallback<List<UserControlBean>>callback);

   void limitStudentTalk(LimitStudentCommentBean limitBean, RequestCallback<String> callback);

   void timeManagement(StudentTimeManageBean manageBean, RequestCallback<String> callback);

   void getAllStudents(Context context, NetResponseCallback callback);

   void getMyClassListReq(Context context, long classId, NetResponseCallback callback);
}
