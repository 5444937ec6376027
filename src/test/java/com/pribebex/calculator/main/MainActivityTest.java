/*
 * Exercises MainActivity as a user would under Robolectric. It covers the tab group and ViewPager
 * kept in step, the agreement dialog on a first start and what each of its buttons does, the about
 * page, and closing with two back presses. Most tests get their activity from the inherited
 * start(). The back-timing test builds its own ActivityController so it can take the activity
 * through pause, stop and restart. Dialog, toast, WebView and looper state are read through
 * Robolectric shadows.
 */
package com.pribebex.calculator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lhxs.calc.R;
import com.pribebex.calculator.AppTest;
import com.pribebex.calculator.MyGlobal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainActivityTest extends AppTest {

    private static boolean checked(MainActivity activity, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a RadioButton.
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void startsWithFourTabsAndTheFeeResults() {
        MainActivity activity = start();

        RadioGroup tabs = activity.findViewById(R.id.mainRGTab);
        assertEquals(4, tabs.getChildCount());
        assertTrue(checked(activity, R.id.mainRBtnLaw));
        ViewPager pager = activity.findViewById(R.id.mainVpFrame);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("合计：0 元", text(activity, R.id.lawTvTotal));
    }

    @Test
    public void tappingATabShowsItsPageAndSwipingChecksItsTab() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.mainVpFrame);

        activity.findViewById(R.id.mainRBtnBranch).performClick();
        // Runs any work the click posted to the main looper before the pager's page is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertNotNull(activity.findViewById(R.id.branchGvList));

        // The other direction: moving the pager to page 3 checks the honour button and clears the
        // branch button.
        pager.setCurrentItem(3);
        assertTrue(checked(activity, R.id.mainRBtnHonour));
        assertFalse(checked(activity, R.id.mainRBtnBranch));
    }

    @Test
    public void agreeingOnFirstStartIsRememberedForTheNextStart() throws Exception {
        MainActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView page = dialog.findViewById(R.id.dialogUserDealWebView);
        assertEquals(MyGlobal.URL_EXPLAIN, shadowOf(page).getLastLoadedUrl());
        // Opening the asset fails with an IOException, and so fails the test, if user_deal.htm is
        // missing.
        activity.getAssets().open("user_deal.htm").close();

        dialog.findViewById(R.id.dialogUserDealBtnAgree).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        start();
        // getShownDialogs keeps every dialog shown during the test, so a count of 1 means the
        // second start showed no new one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void disagreeingClosesTheApp() {
        MainActivity activity = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogUserDealBtnDisagree).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutTabLoadsTheAboutPage() {
        MainActivity activity = start();
        activity.findViewById(R.id.mainRBtnAbout).performClick();
        WebView page = activity.findViewById(R.id.aboutWebView);
        assertEquals(MyGlobal.URL_ABOUT, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void backTwiceWithinThreeSecondsCloses() {
        MainActivity activity = start();
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneBackAfterThreeSecondsOrAfterReturningDoesNotClose() {
        // Built directly rather than through start() so the same activity can be taken through its
        // lifecycle below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.onBackPressed();
        // Moves the looper clock three seconds on, so the next press falls outside the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // After pausing, stopping and resuming, a single press must still not close the activity.
        controller.pause().stop().restart().start().resume();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
