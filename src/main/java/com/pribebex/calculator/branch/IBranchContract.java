package com.pribebex.calculator.branch;

import android.content.Context;
import android.widget.ListAdapter;

import com.pribebex.calculator.base.IBasePresenter;
import com.pribebex.calculator.base.IBaseView;
import com.pribebex.calculator.entity.BranchBean;
import com.pribebex.calculator.net.ICallBack;

import java.util.List;

/**
 * Contract binding the branch list screen, its presenter and its data source.
 */
public interface IBranchContract {
    interface Model {
        /**
         * The callback gets a BranchBean from either the network or the local database.
         */
        void getBranch(Context context, ICallBack callBack);
        /**
         * Copies the list for offline use; BranchModel does nothing when offline.
         */
        void backup(Context context, List<BranchBean.Data> data);
    }

    interface View extends IBaseView<Presenter> {
        void setAdapter(ListAdapter adapter);
    }

    /**
     * Adds nothing to IBasePresenter; start is its only call.
     */
    interface Presenter extends IBasePresenter {

    }
}
