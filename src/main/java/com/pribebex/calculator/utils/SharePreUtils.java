/*
 * Stores a LawData record as JSON and an agreement flag in a private preferences file. Both are
 * reached through one shared instance built on the application context.
 */
package com.pribebex.calculator.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.pribebex.calculator.entity.LawData;

public class SharePreUtils {

    private static final String NAME = "Calculator";
    private static SharePreUtils instance;
    private SharedPreferences mPreferences;

    public static SharePreUtils getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so that the shared instance does not hold on to an
            // activity.
            instance = new SharePreUtils(context.getApplicationContext());
        }
        return instance;
    }

    public SharePreUtils(Context context) {
        mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void save(LawData lawData) {
        if (lawData != null) {
            String json = JSONObject.toJSONString(lawData);
            // commit writes synchronously, and passing null removes the stored record instead of
            // saving it.
            mPreferences.edit().putString("DATA", json).commit();
        } else {
            mPreferences.edit().remove("DATA").commit();
        }
    }

    public LawData get() {
        // Never returns null: a missing key or JSON that fails to parse both yield a new empty
        // LawData.
        String json = mPreferences.getString("DATA", null);
        LawData data;
        if (json != null) {
            try {
                data = JSONObject.parseObject(json, LawData.class, Feature.IgnoreNotMatch);
            } catch (Exception e) {
                data = new LawData();
                e.printStackTrace();
            }
        } else {
            data = new LawData();
        }
        return data;
    }

    public void save(boolean check) {
        mPreferences.edit().putBoolean("DEAL", check).commit();
    }

    public boolean getAgreeDeal() {
        // Stays false until save(true) has been called.
        return mPreferences.getBoolean("DEAL", false);
    }
}
