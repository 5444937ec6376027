/*
 * Loads the branches through BranchModel, gives the view an adapter over them, then asks the model
 * to back them up.
 */
package com.pribebex.calculator.branch;

import android.content.Context;

import com.pribebex.calculator.MyGlobal;
import com.pribebex.calculator.adapter.BranchAdapter;
import com.pribebex.calculator.entity.BranchBean;
import com.pribebex.calculator.net.CallBack;

/**
 * Builds the model, then hands itself to the view, whose setPresenter starts loading.
 */
public class BranchPresenter implements IBranchContract.Presenter {
    private IBranchContract.View mView;
    private IBranchContract.Model mModel;

    public BranchPresenter(IBranchContract.View view) {
        mView = view;
        // mModel must be set before setPresenter, because the view's setPresenter calls start,
        // which uses it.
        mModel = new BranchModel();
        mView.setPresenter(this);
    }

    @Override
    public void start(final Context context) {
        mModel.getBranch(context, new CallBack<BranchBean>(context, 0) {
            @Override
            public void onSuccess(BranchBean branchBean) {
                // The adapter is set before the backup, so the list shows without waiting for the
                // copy.
                mView.setAdapter(new BranchAdapter(context, branchBean.getData(), MyGlobal.SCALE_BRANCH, true));
                mModel.backup(context, branchBean.getData());
            }
        });
    }
}
