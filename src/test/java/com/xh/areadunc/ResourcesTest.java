/*
 * Robolectric tests that the app's resources load and show. The first test reflects over R.layout,
 * inflates each layout not excluded by name, collects every failure into one message, then
 * resolves strings and a drawable through other packages' R classes. The second test builds the
 * rules screen and checks its text, back image and hidden confirm button. It then checks that
 * chosen image views in several layouts carry a drawable or background, and that two screens'
 * manifest labels differ from the app name.
 */
package com.xh.areadunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xh.reader.my.ui.impl.ReadInputCommentRuleV2Activity;
import com.xh.reader.my.ui.impl.ShareListActivity;
import com.xh.reader.myclass.ui.impl.MyClassActivity;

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
        // A bare Activity given AppTheme serves as the inflation context, so theme attributes
        // named in layouts can resolve.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        // Each public static int field of R.layout is one layout id; f.getInt(null) reads it
        // because the fields are static.
        Field[] layouts = R.layout.class.getFields();
        for (Field f : layouts) {
            // Layouts whose names start with any prefix in this pattern are skipped; every other
            // layout must inflate.
            if (!f.getName().matches("^(abc_|design_|notification_|mtrl_|select_dialog_|support_simple_|custom_dialog|browser_actions_).*")) {
                // Catching Throwable, not only exceptions, records each broken layout and keeps
                // going, so one run reports all failures at once.
                try {
                    // a <merge> layout only inflates into its parent
                    assertNotNull(inflater.inflate(f.getInt(null), new FrameLayout(activity), f.getName().startsWith("customview_")));
                } catch (Throwable e) {
                    failed.add(f.getName() + ": " + e);
                }
            }
        }
        // The message joins the failures one per line, each as the layout name followed by its
        // error.
        assertTrue(String.join("\n", failed), failed.isEmpty());
        assertEquals("悦读", activity.getString(R.string.app_name));
        // the kept R.java files name fixed ids: the resource table holds them
        assertEquals("悦读", activity.getString(com.qq.mid.R.string.app_name));
        // A drawable named through another package's R class must be found in the app's resource
        // table.
        assertNotNull(activity.getResources().getDrawable(com.zalnerex.provider.R.drawable.zhongxing));
    }

    /** The rules page has its text and a way back; tap targets show a picture; headers have their titles. */
    @Test
    public void screensShowRulesPicturesAndTitles() throws Exception {
        Activity rules = Robolectric.buildActivity(ReadInputCommentRuleV2Activity.class).setup().get();
        TextView text = rules.findViewById(R.id.rule_text);
        assertTrue(text.isShown() && text.getText().toString().contains("《悦读言论规范公约》"));
        assertNotNull(((ImageView) rules.findViewById(R.id.fl_header_back)).getDrawable());
        assertEquals(View.GONE, rules.findViewById(R.id.confirm_btn).getVisibility());
        LayoutInflater inflater = LayoutInflater.from(rules);
        // The rules screen and the fragment_child_guide layout must show the same rule text.
        assertEquals(text.getText(), ((TextView) inflater.inflate(R.layout.fragment_child_guide, null).findViewById(R.id.rule_text)).getText());
        // Each row holds a layout id first, then the ids of image views in it. For example,
        // {fragment_read3, search, setting} checks two views in fragment_read3.
        int[][] shown = {{R.layout.fragment_my, R.id.message_notice, R.id.share_circle, R.id.come_back_img},
                {R.layout.fragment_read3, R.id.search, R.id.setting}, {R.layout.activity_read_history, R.id.fl_header_back},
                {R.layout.item_newfriend, R.id.delete}, {R.layout.fragment_my_class_list, R.id.allSelected},
                {R.layout.dialog_input_comment, R.id.input_comment_show_message}};
        for (int[] layout : shown) {
            View root = inflater.inflate(layout[0], new FrameLayout(rules), false);
            for (int i = 1; i < layout.length; i++) {
                ImageView view = root.findViewById(layout[i]);
                // The failure message is the view's resource entry name, so a failing view is
                // named directly.
                assertTrue(rules.getResources().getResourceEntryName(layout[i]), view.getDrawable() != null || view.getBackground() != null);
            }
        }
        assertNotNull(inflater.inflate(R.layout.activity_read_history, null).findViewById(R.id.fl_header_title));
        PackageManager pm = rules.getPackageManager();
        // loadLabel reads each screen's label from the manifest, and neither may fall back to the
        // app's name.
        for (Class<?> screen : new Class<?>[]{ShareListActivity.class, MyClassActivity.class}) {
            assertNotEquals("悦读", pm.getActivityInfo(new ComponentName(rules, screen), 0).loadLabel(pm).toString());
        }
    }
}
