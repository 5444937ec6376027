/*
 * Connects the honour view to HonourModel. It loads the categories, wraps them in a HonourAdapter
 * for the grid, then passes the same list to the model for backup.
 */
package com.pribebex.calculator.honour;

import android.content.Context;

import com.pribebex.calculator.MyGlobal;
import com.pribebex.calculator.adapter.HonourAdapter;
import com.pribebex.calculator.entity.HonourBean;
import com.pribebex.calculator.net.CallBack;

public class HonourPresenter implements IHonourContract.Presenter {
    private IHonourContract.View mView;
    private IHonourContract.Model mModel;

    public HonourPresenter(IHonourContract.View view) {
        mView = view;
        // mModel must be assigned before setPresenter, because that call runs start, which uses
        // the model at once.
        mModel = new HonourModel();
        mView.setPresenter(this);
    }

    @Override
    public void start(final Context context) {
        mModel.getHonour(context, new CallBack<HonourBean>(context, 0) {
            @Override
            public void onSuccess(HonourBean honourBean) {
                mView.setAdapter(new HonourAdapter(context, honourBean.getData(), MyGlobal.SCALE_HONOUR));
                // The backup runs only inside onSuccess, after the list has been shown.
                mModel.backup(context, honourBean.getData());
            }
        });
    }
}
