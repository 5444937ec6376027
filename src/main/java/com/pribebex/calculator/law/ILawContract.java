/*
 * Declares the roles of the legal fee calculator. The view forwards raw input to the presenter,
 * with numbers still as strings and ticks as booleans. The model's setters take parsed floats and
 * keep the choices behind getLawData, which backup persists. Spinner options come from the model
 * as plain string lists, and computed fees reach the view as ready-formatted text.
 */
package com.pribebex.calculator.law;

import android.content.Context;
import android.widget.ListAdapter;

import com.pribebex.calculator.base.IBasePresenter;
import com.pribebex.calculator.base.IBaseView;
import com.pribebex.calculator.entity.LawData;

import java.util.List;

public interface ILawContract {
    interface Model {
        List<String> getArbitrationArea(Context context);

        List<String> getCounselArea(Context context);

        List<String> getLawCaseType(Context context);

        void setTarget(float value);

        void setLawCaseType(String value);

        void setDiscount(float value);

        void setCounselArea(String value);

        void setArbitrationArea(String value);

        void setCounselEnable(boolean value);

        void setCostsEnable(boolean value);

        void setMaintenanceEnable(boolean value);

        void setArbitrationEnable(boolean value);

        void setExecutionEnable(boolean value);

        float getTarget();

        String getLawCaseType();

        float getDiscount();

        String getCounselArea();

        String getArbitrationArea();

        boolean getCounselEnable();

        boolean getCostsEnable();

        boolean getMaintenanceEnable();

        boolean getArbitrationEnable();

        boolean getExecutionEnable();

        /**
         * In LawModel, init must run before any call that reaches getLawData or backup, because it
         * creates the preferences helper those calls use.
         */
        void init(Context context);

        void backup();

        /**
         * Returns the single LawData object that the per-field setters and getters read and write.
         */
        LawData getLawData();
    }

    interface View extends IBaseView<Presenter> {
        void setArbitrationAdapter(ListAdapter adapter);

        void setCounselAdapter(ListAdapter adapter);

        void setLawCaseType(ListAdapter adapter);

        /**
         * Restores the spinner texts, ticks and discount from saved data.
         */
        void setData(LawData data);

        /**
         * Shows each computed fee and the total, already formatted as strings.
         */
        void setData(String counsel,
                     String costs,
                     String maintenance,
                     String arbitration,
                     String execution,
                     String total);

        /**
         * These return the text currently shown in each spinner, which the view also sends back to
         * the presenter.
         */
        String getCounselArea();

        String getArbitrationArea();

        String getLawCaseType();
    }

    interface Presenter extends IBasePresenter {
        void setTarget(Context context, String value);

        void setDiscount(Context context, String value);

        void setLawCaseType(Context context, String value);

        void setArbitrationArea(Context context, String value);

        void setCounselArea(Context context, String value);

        void setCounselEnable(Context context, boolean value);

        void setCostsEnable(Context context, boolean value);

        void setMaintenanceEnable(Context context, boolean value);

        void setArbitrationEnable(Context context, boolean value);

        void setExecutionEnable(Context context, boolean value);

        void startCalculate(Context context);

        void backup();
    }
}
