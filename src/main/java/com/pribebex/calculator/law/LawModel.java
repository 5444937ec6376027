/*
 * Holds the calculator's inputs for the presenter. The target amount sits in a plain field, and
 * every other choice sits in one LawData that is loaded lazily from preferences and saved back by
 * backup. Spinner options come from string array resources. init must run first, because
 * getLawData and backup both use the preferences helper it creates.
 */
package com.pribebex.calculator.law;

import android.content.Context;

import com.pribebex.calculator.entity.LawData;
import com.pribebex.calculator.utils.SharePreUtils;
import com.lhxs.calc.R;

import java.util.ArrayList;
import java.util.List;

public class LawModel implements ILawContract.Model {
    private LawData mLawData;
    private SharePreUtils mPreUtils;
    /**
     * Kept outside LawData, so backup never saves it and it starts at 0 in each new model.
     */
    private float mTarget = 0;

    @Override
    public void init(Context context) {
        mPreUtils = SharePreUtils.getInstance(context);
    }

    /**
     * Copies a string array resource into a new mutable list, and a null array gives an empty
     * list. For example, an array of three names yields a list of those three names in the same
     * order.
     */
    public List<String> getList(Context context, int arrayId) {
        List<String> areas = new ArrayList<>();
        String[] arr = context.getResources().getStringArray(arrayId);
        int len = arr == null ? 0 : arr.length;
        for (int i = 0; i < len; i++) {
            areas.add(arr[i]);
        }
        return areas;
    }

    @Override
    public List<String> getArbitrationArea(Context context) {
        return getList(context, R.array.arbitration_area);
    }

    @Override
    public List<String> getCounselArea(Context context) {
        return getList(context, R.array.discount_area);
    }

    @Override
    public List<String> getLawCaseType(Context context) {
        return getList(context, R.array.low_case_type);
    }

    @Override
    public void setTarget(float value) {
        // Only this field changes; LawData is left untouched.
        mTarget = value;
    }

    @Override
    public void setLawCaseType(String value) {
        // Each of these setters goes through getLawData, so the first call to any of them loads
        // the saved data before changing one field of it.
        getLawData().setLawCaseType(value);
    }

    @Override
    public void setDiscount(float value) {
        getLawData().setDiscount(value);
    }

    @Override
    public void setCounselArea(String value) {
        getLawData().setCounselArea(value);
    }

    @Override
    public void setArbitrationArea(String value) {
        getLawData().setArbitrationArea(value);
    }

    @Override
    public void setCounselEnable(boolean value) {
        getLawData().setCounsel(value);
    }

    @Override
    public void setCostsEnable(boolean value) {
        getLawData().setCosts(value);
    }

    @Override
    public void setMaintenanceEnable(boolean value) {
        getLawData().setMaintenance(value);
    }

    @Override
    public void setArbitrationEnable(boolean value) {
        getLawData().setArbitration(value);
    }

    @Override
    public void setExecutionEnable(boolean value) {
        getLawData().setExecution(value);
    }

    @Override
    public float getTarget() {
        return mTarget;
    }

    @Override
    public String getLawCaseType() {
        return getLawData().getLawCaseType();
    }

    @Override
    public float getDiscount() {
        return getLawData().getDiscount();
    }

    @Override
    public String getCounselArea() {
        return getLawData().getCounselArea();
    }

    @Override
    public String getArbitrationArea() {
        return getLawData().getArbitrationArea();
    }

    @Override
    public boolean getCounselEnable() {
        return getLawData().isCounsel();
    }

    @Override
    public boolean getCostsEnable() {
        return getLawData().isCosts();
    }

    @Override
    public boolean getMaintenanceEnable() {
        return getLawData().isMaintenance();
    }

    @Override
    public boolean getArbitrationEnable() {
        return getLawData().isArbitration();
    }

    @Override
    public boolean getExecutionEnable() {
        return getLawData().isExecution();
    }

    @Override
    public void backup() {
        // This writes the cached field directly, not through getLawData, so it saves what earlier
        // calls loaded and changed.
        mPreUtils.save(mLawData);
    }

    @Override
    public LawData getLawData() {
        // The first access fills the field from preferences. Later calls return the same object,
        // so changes made through the setters build up on it until backup writes it out.
        if (mLawData == null) {
            mLawData = mPreUtils.get();
        }
        return mLawData;
    }
}
