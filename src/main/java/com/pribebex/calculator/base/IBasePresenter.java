package com.pribebex.calculator.base;

import android.content.Context;

/**
 * A presenter that starts loading when its view receives it.
 */
public interface IBasePresenter {
    /**
     * The context is passed with each call rather than held by the presenter.
     */
    void start(Context context);
}
