package com.xh.areadunc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.xh.reader.main.ui.impl.GuideActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The start example (README): the stub server, the platform stand-in with a seed user (or none for the phone path),
 * the real application, the launcher intent; prints each screen the app reaches and saves the last one as
 * target/start-&lt;path&gt;.png.
 * {@code mvn -B test -Dtest=StartExample -Dstart=pupil|teacher|parent|phone -Dsurefire.failIfNoSpecifiedTests=false}
 * On a first start the app shows its reading rules; the example then taps "我知道了" after the countdown, as the user.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartExample extends AppTestBase {

    @Test
    public void start() throws IOException {
        String path = System.getProperty("start", "pupil");
        Integer user = path.equals("phone") ? null : path.equals("teacher") ? TEACHER : path.equals("parent") ? PARENT : PUPIL;
        startApp(user);
        System.out.println("start: " + path + (user == null ? " (no platform user)" : " (platform user " + user + ")"));
        launch();

        int shown = 0;
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 60000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 4000) {
            settle(200);
            for (; shown < started.size(); shown++) {
                System.out.println("screen: " + started.get(shown).getClass().getName());
                quietSince = System.currentTimeMillis();
            }
            GuideActivity guide = current(GuideActivity.class);
            View agree = guide == null ? null : guide.findViewById(R.id.confirm_btn);
            if (agree != null && !agree.isEnabled()) {
                quietSince = System.currentTimeMillis();
            } else if (agree != null) {
                System.out.println("user: taps \"我知道了\" after the countdown");
                agree.performClick();
            }
        }

        Activity last = null;
        for (Activity a : started) {
            if (!a.isFinishing()) {
                last = a;
            }
        }
        if (last == null) {
            System.out.println("no screen is open");
            return;
        }
        View root = last.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", "start-" + path + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("last screen: " + last.getClass().getName() + ", saved as " + png.getAbsolutePath());
    }
}
