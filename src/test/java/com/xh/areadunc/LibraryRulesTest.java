package com.xh.areadunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.xh.common.base.XHApplication;
import com.xh.common.util.CommonUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.TimeUtil;
import com.xh.common.widget.EmojiFilter;
import com.xh.networkclient.HttpRequest;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.main.ui.impl.MainActivity;
import com.xh.reader.my.ui.impl.ReadLimitTimeActivity;
import com.xh.xhcore.common.http.XHHttpBaseReq;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.zalnerex.provider.core.db.CPVDCacheData;
import com.zalnerex.provider.core.db.CPVDUserData;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on in the core library, the platform library and the app's own utilities. */
public class LibraryRulesTest extends AppTestBase {

    /** Core: requests go by service code through the proxy setting; replies reach success, refusals and missing services failed. */
    @Test
    public void requestsReachSuccessOrFailed() {
        startApp(PUPIL);
        List<String> results = new ArrayList<>();
        XHRequestCallBack.HttpCallBack<UserInfoDTO> user = new XHRequestCallBack.HttpCallBack<UserInfoDTO>() {
            @Override
            public void success(UserInfoDTO dto) {
                results.add("user " + dto.getName());
            }

            @Override
            public void failed(int code, String msg) {
                results.add("failed " + code);
            }
        };
        XHHttpBaseReq.requestWithObject(XHApplication.KEY_APPLY, HttpRequest.RequestMethod.GET, "/api/v1/users/" + PUPIL, null, user);
        waitUntil("the user", () -> results.size() == 1);
        assertEquals("user 李明", results.get(0));
        // a refusal of the server (an unknown user) and a service code with no address both reach failed
        XHHttpBaseReq.requestWithObject(XHApplication.KEY_APPLY, HttpRequest.RequestMethod.GET, "/api/v1/users/999", null, user);
        waitUntil("the refusal", () -> results.size() == 2);
        assertTrue(results.get(1), results.get(1).startsWith("failed 4"));
        XHHttpBaseReq.requestWithObject("SX000000", HttpRequest.RequestMethod.GET, "/api/v1/users/" + PUPIL, null, user);
        waitUntil("the missing service", () -> results.size() == 3);
        assertTrue(results.get(2).startsWith("failed"));
    }

    /** Platform: the user and session the platform serves, the cache round trip, and the path choice. */
    @Test
    public void platformUserSessionAndCache() {
        startApp(PUPIL);
        assertTrue(CommonUtil.isFromeZTY(app));
        assertEquals(PUPIL, CPVDUserData.getUser(app).getUserId());
        assertEquals("platform-session-" + PUPIL, CPVDUserData.getSession(app));
        CPVDCacheData.saveCache(app, "reader_key", "value 1");
        assertEquals("value 1", CPVDCacheData.getCacheValue(app, "reader_key"));
        assertNull(CPVDCacheData.getCacheValue(app, "other_key"));
    }

    @Test
    public void phonePathHasNoPlatformUser() {
        startApp(null);
        assertFalse(CommonUtil.isFromeZTY(app));
        assertEquals("", CPVDUserData.getSession(app));
    }

    /** IntentUtils starts screens from the top of the activity stack with their extras, or as a new task without one. */
    @Test
    public void intentUtilsStartsFromTheTopScreen() {
        startApp(PUPIL);
        Bundle b = new Bundle();
        b.putInt("NON_PERMISSION_USER_READER", 1);
        IntentUtils.skipActivity(ReadLimitTimeActivity.class, b);
        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals(ReadLimitTimeActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(1, first.getIntExtra("NON_PERMISSION_USER_READER", 0));
        assertTrue((first.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
        IntentUtils.skipActivity(ReadLimitTimeActivity.class);
        Intent second = shadowOf(main).getNextStartedActivity();
        assertNotNull(second);
        assertEquals(0, second.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** TimeUtil's day rules (same day, yesterday, weekday) and EmojiFilter's refusal of emoji. */
    @Test
    public void dayRulesAndEmoji() {
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.DECEMBER, 14, 23, 59);
        long mondayNight = c.getTimeInMillis();
        c.add(Calendar.MINUTE, 2);
        assertEquals("星期一", TimeUtil.dayForWeek(mondayNight));
        assertEquals("星期二", TimeUtil.dayForWeek(c.getTimeInMillis()));
        assertFalse(TimeUtil.isSameDay(String.valueOf(mondayNight), String.valueOf(c.getTimeInMillis())));
        long yesterday = System.currentTimeMillis() - 24 * 3600 * 1000L;
        assertTrue(TimeUtil.isTimeWasYesterday(String.valueOf(yesterday)));
        assertFalse(TimeUtil.isTimeWasYesterday(String.valueOf(System.currentTimeMillis())));
        assertTrue(EmojiFilter.isContains("好文章\uD83D\uDE00"));
        assertFalse(EmojiFilter.isContains("好文章！"));
        assertEquals("", new EmojiFilter().filter("\u2764", 0, 1, null, 0, 0));
        assertNull(new EmojiFilter().filter("好", 0, 1, null, 0, 0));
    }
}
