/*
 * Declares the roles of the category entry screen: the model fetches and backs up entries by
 * category id, the view takes a title and a ready adapter, and the presenter adds nothing to the
 * start method it inherits.
 */
package com.pribebex.calculator.honour.item;

import android.content.Context;
import android.widget.ListAdapter;

import com.pribebex.calculator.base.IBasePresenter;
import com.pribebex.calculator.base.IBaseView;
import com.pribebex.calculator.entity.BranchBean;
import com.pribebex.calculator.net.ICallBack;

import java.util.List;

public interface IChildContract {
    interface Model {
        void getHonour(Context context, String id, ICallBack callBack);
        void backup(Context context, String id, List<BranchBean.Data> data);
    }

    interface View extends IBaseView<Presenter> {
        void setTitle(String value);
        void setAdapter(ListAdapter adapter);
    }

    interface Presenter extends IBasePresenter {

    }
}
