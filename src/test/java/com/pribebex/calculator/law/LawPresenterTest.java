/*
 * Tests LawPresenter's fee figures, with the test class itself acting as the presenter's view.
 * setUp switches on all five fee lines before each test. fees() then sets the case type, counsel
 * area, arbitration area and target, and returns the six strings from the latest setData. Each
 * test reads one index: 0 counsel, 1 costs, 2 maintenance, 3 arbitration, 4 execution, 5 total.
 * Expected values are the formatted text the view receives, with thousands separators and "low ~
 * high" ranges.
 */
package com.pribebex.calculator.law;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ListAdapter;

import com.lhxs.calc.R;
import com.pribebex.calculator.AppTest;
import com.pribebex.calculator.entity.LawData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The fee rules, read off what the presenter hands its view: counsel, costs, maintenance,
 * arbitration, execution and total.
 */
public class LawPresenterTest extends AppTest implements ILawContract.View {
    /**
     * The Robolectric application, used for every presenter call and to turn the R.string ids in
     * the tests into the text passed to the setters.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();
    private LawPresenter mPresenter;
    /**
     * The six strings of the latest setData, in parameter order; null until the presenter first
     * calls setData.
     */
    private String[] mFees;

    @Before
    public void setUp() {
        mPresenter = new LawPresenter(this);
        mPresenter.setCounselEnable(mContext, true);
        mPresenter.setCostsEnable(mContext, true);
        mPresenter.setMaintenanceEnable(mContext, true);
        mPresenter.setArbitrationEnable(mContext, true);
        mPresenter.setExecutionEnable(mContext, true);
    }

    private String[] fees(String target, int caseType, int counselArea, int arbitrationArea) {
        mPresenter.setLawCaseType(mContext, mContext.getString(caseType));
        mPresenter.setCounselArea(mContext, mContext.getString(counselArea));
        mPresenter.setArbitrationArea(mContext, mContext.getString(arbitrationArea));
        // The target goes in last, after the other choices. mFees is read straight after this
        // call, so a test sees the result only if the presenter calls setData before setTarget
        // returns.
        mPresenter.setTarget(mContext, target);
        return mFees;
    }

    private String costs(String target, int caseType) {
        // Counsel area and arbitration area are fixed, so only the target and case type change the
        // costs figure at index 1.
        return fees(target, caseType, R.string.discount_zz, R.string.arbitration_xm)[1];
    }

    @Test
    public void counselBracketsForEachArea() {
        int[] areas = {R.string.discount_zz, R.string.discount_nd, R.string.discount_pt, R.string.discount_other};
        String[] counsel = {"57,000", "96,000", "91,000", "130,000"};
        // areas[i] pairs with counsel[i]; the target and case type stay the same, so any
        // difference comes from the counsel area alone.
        for (int i = 0; i < areas.length; i++) {
            assertEquals(counsel[i], fees("2000000", R.string.law_case_type_0, areas[i], R.string.arbitration_xm)[0]);
        }
    }

    @Test
    public void costsForEachCaseType() {
        assertEquals("5,800", costs("300000", R.string.law_case_type_0));
        // Costs may be a single figure or a range, and for law_case_type_1 the range differs
        // between targets of 100,000 and 300,000.
        assertEquals("50 ~ 300", costs("100000", R.string.law_case_type_1));
        assertEquals("550 ~ 800", costs("300000", R.string.law_case_type_1));
        assertEquals("1,600 ~ 2,000", costs("300000", R.string.law_case_type_2));
        assertEquals("50 ~ 100", costs("300000", R.string.law_case_type_8));
        assertEquals("5,800", costs("300000", R.string.law_case_type_9));
        assertEquals("10", costs("300000", R.string.law_case_type_10));
        assertEquals("100", costs("300000", R.string.law_case_type_11));
        assertEquals("50", costs("300000", R.string.law_case_type_12));
        assertEquals("50 ~ 100", costs("300000", R.string.law_case_type_13));
    }

    @Test
    public void maintenanceIsCappedAt5000() {
        assertEquals("1,020", fees("100000", R.string.law_case_type_0, R.string.discount_zz, R.string.arbitration_xm)[2]);
        // A target a hundred times larger still gives 5,000, the cap in the test's name.
        assertEquals("5,000", fees("10000000", R.string.law_case_type_0, R.string.discount_zz, R.string.arbitration_xm)[2]);
    }

    @Test
    public void arbitrationForEachArea() {
        int[] areas = {R.string.arbitration_xm, R.string.arbitration_qz, R.string.arbitration_fz, R.string.arbitration_sh};
        String[] arbitration = {"11,800", "12,415", "10,535", "13,750"};
        for (int i = 0; i < areas.length; i++) {
            assertEquals(arbitration[i], fees("300000", R.string.law_case_type_0, R.string.discount_zz, areas[i])[3]);
        }
    }

    @Test
    public void executionWithAndWithoutATarget() {
        assertEquals("4,400", fees("300000", R.string.law_case_type_0, R.string.discount_zz, R.string.arbitration_xm)[4]);
        // with no target, every other line is 0 and the total is the execution range
        String[] none = fees("", R.string.law_case_type_0, R.string.discount_zz, R.string.arbitration_xm);
        assertArrayEquals(new String[]{"0", "0", "0", "0", "50 ~ 500", "50 ~ 500"}, none);
    }

    @Override
    public void setPresenter(ILawContract.Presenter presenter) {
        presenter.start(mContext);
    }

    @Override
    public void setData(String counsel, String costs, String maintenance, String arbitration, String execution, String total) {
        // The index each test reads depends on this order.
        mFees = new String[]{counsel, costs, maintenance, arbitration, execution, total};
    }

    @Override
    public void setData(LawData data) {
    }

    @Override
    public void setArbitrationAdapter(ListAdapter adapter) {
    }

    @Override
    public void setCounselAdapter(ListAdapter adapter) {
    }

    @Override
    public void setLawCaseType(ListAdapter adapter) {
    }

    @Override
    public String getCounselArea() {
        // Answers null; the tests give the case type and areas through the presenter's setters in
        // fees() instead.
        return null;
    }

    @Override
    public String getArbitrationArea() {
        return null;
    }

    @Override
    public String getLawCaseType() {
        return null;
    }
}
