/*
 * Ties the main screen's parts together: the view shows pages and closes, the presenter handles
 * back presses, and the model stores whether the user accepted the agreement.
 */
package com.pribebex.calculator.main;

import android.content.Context;
import android.support.v4.view.PagerAdapter;

import com.pribebex.calculator.base.IBasePresenter;
import com.pribebex.calculator.base.IBaseView;

/**
 * main contract
 */
public interface IMainContract {
    interface View extends IBaseView<Presenter> {
        void setAdapter(PagerAdapter adapter);

        void close();
    }

    interface Presenter extends IBasePresenter {
        void onBackPressed(Context context);

        void cancelFinish(Context context);
    }

    interface Model {
        boolean isAgreeDeal(Context context);

        void saveAgreeDeal(Context context, boolean isAgree);
    }
}
