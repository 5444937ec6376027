/*
 * Base for the Robolectric tests. start takes MainActivity through its full start-up, text reads a
 * TextView's text, and resetSingletons runs after each test to clear the app's shared instances.
 * HttpUtil, SharePreUtils and MSToast keep theirs in a private static field named "instance",
 * which is reached through reflection.
 */
package com.pribebex.calculator;

import android.app.Activity;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribebex.calculator.local.DatabaseHelper;
import com.pribebex.calculator.main.MainActivity;
import com.pribebex.calculator.net.HttpUtil;
import com.pribebex.calculator.utils.SharePreUtils;
import com.pribebex.calculator.widget.MSToast;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The app's singletons outlive a test's application: each test leaves them unset for the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static MainActivity start() {
        // setup runs create, start and resume and makes the activity visible, so the first screen
        // is built by the time this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @After
    public void resetSingletons() throws Exception {
        ImageLoader.getInstance().destroy();
        if (DatabaseHelper.instance != null) {
            // Closed before it is dropped, so the next test opens a fresh database.
            DatabaseHelper.instance.close();
            DatabaseHelper.instance = null;
        }
        Object http = field(HttpUtil.class).get(null);
        // Only an HttpUtil that was actually created is stopped.
        if (http != null) {
            ((HttpUtil) http).stop();
        }
        field(SharePreUtils.class).set(null, null);
        field(MSToast.class).set(null, null);
    }

    private static Field field(Class<?> type) throws NoSuchFieldException {
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        return field;
    }
}
