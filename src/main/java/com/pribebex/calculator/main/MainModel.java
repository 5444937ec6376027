/*
 * Reads and writes the user-agreement flag through SharePreUtils for the presenter.
 */
package com.pribebex.calculator.main;

import android.content.Context;

import com.pribebex.calculator.utils.SharePreUtils;

/**
 * main model
 */
public class MainModel implements IMainContract.Model {
    @Override
    public boolean isAgreeDeal(Context context) {
        return SharePreUtils.getInstance(context).getAgreeDeal();
    }

    @Override
    public void saveAgreeDeal(Context context, boolean isAgree) {
        SharePreUtils.getInstance(context).save(isAgree);
    }
}
