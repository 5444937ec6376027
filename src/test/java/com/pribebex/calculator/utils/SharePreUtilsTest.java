/*
 * Round-trips a LawData through SharePreUtils. It also checks what get() returns when nothing is
 * stored under "DATA" in the "Calculator" preferences, or when the text there is not valid JSON: a
 * null case type and a discount of 100.
 */
package com.pribebex.calculator.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pribebex.calculator.AppTest;
import com.pribebex.calculator.entity.LawData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SharePreUtilsTest extends AppTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void readsBackTheSavedChoices() {
        LawData data = new LawData();
        data.setLawCaseType("离婚案件");
        data.setCounselArea("莆田");
        data.setArbitrationArea("福州");
        data.setDiscount(80);
        data.setCosts(true);
        data.setExecution(true);
        SharePreUtils.getInstance(mContext).save(data);

        // A second SharePreUtils reads the values back, so the check doesn't rest on state held by
        // the instance that saved them.
        LawData read = new SharePreUtils(mContext).get();
        assertEquals("离婚案件", read.getLawCaseType());
        assertEquals("莆田", read.getCounselArea());
        assertEquals("福州", read.getArbitrationArea());
        assertEquals(80f, read.getDiscount(), 0);
        assertTrue(read.isCosts() && read.isExecution());
        // Flags never set on data must come back false.
        assertFalse(read.isCounsel() || read.isMaintenance() || read.isArbitration());
    }

    @Test
    public void freshChoicesWhenNothingOrBrokenJsonIsStored() {
        SharePreUtils preUtils = SharePreUtils.getInstance(mContext);
        assertNull(preUtils.get().getLawCaseType());
        assertEquals(100f, preUtils.get().getDiscount(), 0);

        // Writes JSON cut off after its first key straight into the preferences; commit() finishes
        // the write before get() runs.
        mContext.getSharedPreferences("Calculator", Context.MODE_PRIVATE).edit().putString("DATA", "{\"discount\":").commit();
        LawData broken = preUtils.get();
        assertNull(broken.getLawCaseType());
        assertEquals(100f, broken.getDiscount(), 0);
    }
}
