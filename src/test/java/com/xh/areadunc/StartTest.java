package com.xh.areadunc;

import static org.junit.Assert.assertNotNull;

import com.xh.reader.login.ui.impl.LoginActivity;
import com.xh.reader.main.ui.impl.MainActivity;

import org.junit.Test;

/** J2: the launcher intent reaches the main screen on the platform path and the login screen on the phone path. */
public class StartTest extends AppTestBase {

    @Test
    public void pupilOnPlatformReachesMain() {
        startApp(PUPIL);
        launch();
        assertNotNull(waitForScreen(MainActivity.class));
    }

    @Test
    public void phoneWithoutAccountOpensLogin() {
        startApp(null);
        launch();
        assertNotNull(waitForScreen(LoginActivity.class));
    }
}
