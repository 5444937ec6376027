package com.pribebex.calculator;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribebex.calculator.local.DatabaseHelper;
import com.pribebex.calculator.net.HttpUtil;
import com.pribebex.calculator.utils.SharePreUtils;
import com.pribebex.calculator.widget.MSToast;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The app's singletons outlive a test's application: each test leaves them unset for the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @After
    public void resetSingletons() throws Exception {
        ImageLoader.getInstance().destroy();
        if (DatabaseHelper.instance != null) {
            DatabaseHelper.instance.close();
            DatabaseHelper.instance = null;
        }
        Object http = field(HttpUtil.class).get(null);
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
