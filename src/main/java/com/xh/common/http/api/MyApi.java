/*
 * Requests the class list of the current user as an RxJava Single of a List of TeacherClassDTO,
 * putting the user id into the path and adding the caller's map as request parameters.
 */
package com.xh.common.http.api;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.base.HTTPRequest;
import com.xh.reader.my.bean.TeacherClassDTO;

import io.reactivex.Single;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyApi {

    public static Single<List<TeacherClassDTO>> getClassList(@NonNull Map<String, Object> map) {
        int userId = BaseUserInfo.getInstances().getUserId();

        // The id is first turned into a String and formatted with %s, so the default locale cannot
        // change its digits in the path.
        return HTTPRequest.Companion.of(String.format(Locale.getDefault(), "/api/v1/users/%s/clazz/list", String.valueOf(userId)), HTTPRequest.RequestMethod.GET)
                .putParams(map)
                .sendRequest(new TypeToken<List<TeacherClassDTO>>() {
                }.getType());
    }
}
