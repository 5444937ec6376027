package com.pribebex.calculator.base;

/**
 * A screen that is handed its presenter.
 */
public interface IBaseView<P> {
    /**
     * BranchFragment starts loading here, so the presenter must be fully built first.
     */
    void setPresenter(P presenter);
}
