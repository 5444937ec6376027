/*
 * Checks the fee screen through the views a user touches: the checkboxes, the target field, the
 * clear button and the spinners, whose popup list choose taps. assertFees compares the five fee
 * lines in SWITCHES order and then the total line. One test follows the fees through a series of
 * inputs, one restarts MainActivity to see which choices are saved, and one follows the link to
 * the explanation page.
 */
package com.pribebex.calculator.law;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lhxs.calc.R;
import com.pribebex.calculator.AppTest;
import com.pribebex.calculator.MyGlobal;
import com.pribebex.calculator.branch.DetailActivity;
import com.pribebex.calculator.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The fee calculator as MainActivity shows it.
 */
public class LawFragmentTest extends AppTest {
    /**
     * Same order as the fee TextViews in assertFees, so index i switches line i.
     */
    private static final int[] SWITCHES = {R.id.lawCkbCounsel, R.id.lawCkbCosts, R.id.lawCkbMaintenance,
            R.id.lawCkbArbitration, R.id.lawCkbExecution};

    /**
     * Opens the spinner's dropdown and taps the entry, as a user does.
     */
    private static void choose(Activity activity, int spinnerId, String entry) {
        activity.findViewById(spinnerId).performClick();
        // The spinner shows its entries in a PopupWindow, so the list is found in the latest one
        // Robolectric recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.pop_listview);
        for (int i = 0; i < list.getCount(); i++) {
            if (entry.equals(list.getItemAtPosition(i))) {
                // No row view is passed; the list's item-click listener gets only the position and
                // the ID.
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no entry " + entry);
    }

    private static void assertFees(Activity activity, String... fees) {
        int[] ids = {R.id.lawTvCounsel, R.id.lawTvCosts, R.id.lawTvMaintenance, R.id.lawTvArbitration, R.id.lawTvExecution};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(fees[i], text(activity, ids[i]));
        }
        // fees[5] is the total, and it is formatted into the total line.
        assertEquals("合计：" + fees[5] + " 元", text(activity, R.id.lawTvTotal));
    }

    @Test
    public void feeLinesAndTotalFollowTheInputs() {
        MainActivity activity = start();
        // Every switch starts off on a first start, so one click turns each of them on.
        for (int id : SWITCHES) {
            activity.findViewById(id).performClick();
        }
        EditText target = activity.findViewById(R.id.lawEtTarget);
        // With target 300000 and all five lines on, the total is 14,000 + 5,800 + 2,020 + 11,800 +
        // 4,400 = 38,020.
        target.setText("300000");
        // 财产案件, 漳州, 厦门: the first entries, chosen on a first start
        assertFees(activity, "14,000", "5,800", "2,020", "11,800", "4,400", "38,020");

        choose(activity, R.id.lawSpCaseType, "离婚案件");
        // The new case type turns costs into a range, so the total becomes a range too: 32,770 =
        // 38,020 - 5,800 + 550, and 33,020 with 800.
        assertFees(activity, "14,000", "550 ~ 800", "2,020", "11,800", "4,400", "32,770 ~ 33,020");

        activity.findViewById(R.id.lawCkbCounsel).performClick();
        // Turning counsel off takes 14,000 from both ends of the total, giving 18,770 ~ 19,020.
        assertFees(activity, "0", "550 ~ 800", "2,020", "11,800", "4,400", "18,770 ~ 19,020");

        View clear = activity.findViewById(R.id.lawIBtnClear);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", target.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        // With no target, only execution still shows a value, 50 ~ 500, and that is then the whole
        // total.
        assertFees(activity, "0", "0", "0", "0", "50 ~ 500", "50 ~ 500");

        // a lone decimal point, as typed on the way to ".5", counts as no target yet
        target.setText(".");
        assertFees(activity, "0", "0", "0", "0", "50 ~ 500", "50 ~ 500");
    }

    @Test
    public void choicesSurviveANewStartButTheTargetDoesNot() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        choose(activity, R.id.lawSpCaseType, "劳动争议案件");
        choose(activity, R.id.lawSpCounsel, "宁德");
        choose(activity, R.id.lawSpArbitration, "上海");
        activity.findViewById(R.id.lawCkbCosts).performClick();
        activity.findViewById(R.id.lawCkbExecution).performClick();
        ((EditText) activity.findViewById(R.id.lawEtTarget)).setText("1000");
        // Taking the activity through pause, stop and destroy lets the screen save its choices
        // before the next start.
        controller.pause().stop().destroy();

        MainActivity again = start();
        assertEquals("劳动争议案件", text(again, R.id.lawSpCaseType));
        assertEquals("宁德", text(again, R.id.lawSpCounsel));
        assertEquals("上海", text(again, R.id.lawSpArbitration));
        // Only costs and execution were clicked, so only those two are on after the restart.
        boolean[] on = {false, true, false, false, true};
        for (int i = 0; i < SWITCHES.length; i++) {
            assertEquals(on[i], ((CheckBox) again.findViewById(SWITCHES[i])).isChecked());
        }
        assertEquals("", text(again, R.id.lawEtTarget));
        // The empty target gives the same lines as after clearing: execution, which is switched
        // on, alone shows 50 ~ 500.
        assertFees(again, "0", "0", "0", "0", "50 ~ 500", "50 ~ 500");
    }

    @Test
    public void lookLinkOpensTheBundledPage() {
        MainActivity activity = start();
        activity.findViewById(R.id.lawTvLook).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("用户协议及说明", text(detail, R.id.navTvTitle));
        assertEquals(MyGlobal.URL_EXPLAIN, shadowOf((WebView) detail.findViewById(R.id.detailWebView)).getLastLoadedUrl());
        // The back button finishes only the detail screen; MainActivity stays open.
        detail.findViewById(R.id.navBtnBack).performClick();
        assertTrue(detail.isFinishing());
        assertFalse(activity.isFinishing());
    }
}
