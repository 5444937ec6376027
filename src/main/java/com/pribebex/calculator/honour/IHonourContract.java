/*
 * Declares the three roles of the honour screen: the model fetches and backs up categories, the
 * view receives a ready adapter, and the presenter adds nothing to the start method it inherits.
 */
package com.pribebex.calculator.honour;

import android.content.Context;
import android.widget.ListAdapter;

import com.pribebex.calculator.base.IBasePresenter;
import com.pribebex.calculator.base.IBaseView;
import com.pribebex.calculator.entity.HonourBean;
import com.pribebex.calculator.net.ICallBack;

import java.util.List;

public interface IHonourContract {
    interface Model {
        void getHonour(Context context, ICallBack callBack);
        void backup(Context context, List<HonourBean.Data> data);
    }

    interface View extends IBaseView<Presenter> {
        void setAdapter(ListAdapter adapter);
    }

    interface Presenter extends IBasePresenter {

    }
}
