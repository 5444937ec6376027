/*
 * Loads the entries of the category chosen in the honour list and shows them through a
 * BranchAdapter, then backs them up under that category's id.
 */
package com.pribebex.calculator.honour.item;

import android.content.Context;

import com.pribebex.calculator.MyGlobal;
import com.pribebex.calculator.adapter.BranchAdapter;
import com.pribebex.calculator.base.BaseActivity;
import com.pribebex.calculator.entity.BranchBean;
import com.pribebex.calculator.entity.HonourBean;
import com.pribebex.calculator.net.CallBack;

public class ChildPresenter implements IChildContract.Presenter {
    private IChildContract.View mView;
    private IChildContract.Model mModel;

    public ChildPresenter(IChildContract.View view) {
        mView = view;
        mModel = new ChildModel();
        mView.setPresenter(this);
    }

    @Override
    public void start(final Context context) {
        // Requires the context to be a BaseActivity launched with a HonourBean.Data under "DATA",
        // as HonourFragment sends it. Otherwise the cast throws, or data is null and getCatname
        // throws NullPointerException.
        final HonourBean.Data data = ((BaseActivity) context).getIntent().getParcelableExtra("DATA");
        mView.setTitle(data.getCatname());
        mModel.getHonour(context, data.getId(), new CallBack<BranchBean>(context, 0) {
            @Override
            public void onSuccess(BranchBean bean) {
                mView.setAdapter(new BranchAdapter(context, bean.getData(), MyGlobal.SCALE_HONOUR_CHILD, false));
                // data is final so that the callback can reuse the same category id for the
                // backup.
                mModel.backup(context, data.getId(), bean.getData());
            }
        });
    }
}
