package com.xh.areadunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout of the app inflates (aapt, R, the resource apk and every view class the layouts name). */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyLayoutInflatesAndStringsResolve() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        Field[] layouts = R.layout.class.getFields();
        for (Field f : layouts) {
            if (!f.getName().matches("^(abc_|design_|notification_|mtrl_|select_dialog_|support_simple_|custom_dialog|browser_actions_).*")) {
                try {
                    // a <merge> layout only inflates into its parent
                    assertNotNull(inflater.inflate(f.getInt(null), new FrameLayout(activity), f.getName().startsWith("customview_")));
                } catch (Throwable e) {
                    failed.add(f.getName() + ": " + e);
                }
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
        assertEquals("悦读", activity.getString(R.string.app_name));
        // the kept R.java files name fixed ids: the resource table holds them
        assertEquals("悦读", activity.getString(com.qq.mid.R.string.app_name));
        assertNotNull(activity.getResources().getDrawable(com.zalnerex.provider.R.drawable.zhongxing));
    }
}
