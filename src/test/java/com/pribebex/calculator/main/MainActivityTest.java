package com.pribebex.calculator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lhxs.calc.R;
import com.pribebex.calculator.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {

    @Test
    public void startsWithFourTabsAndTheFeeResults() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        RadioGroup tabs = activity.findViewById(R.id.mainRGTab);
        assertEquals(4, tabs.getChildCount());
        assertTrue(((RadioButton) activity.findViewById(R.id.mainRBtnLaw)).isChecked());
        ViewPager pager = activity.findViewById(R.id.mainVpFrame);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("合计：0 元", ((TextView) activity.findViewById(R.id.lawTvTotal)).getText().toString());
    }
}
