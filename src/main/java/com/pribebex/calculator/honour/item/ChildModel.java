/*
 * Supplies the entries of one honour category, keyed by the category id, from the network when
 * connected and from the local database otherwise. It backs them up under that id only when
 * online.
 */
package com.pribebex.calculator.honour.item;

import android.content.Context;

import com.pribebex.calculator.entity.BranchBean;
import com.pribebex.calculator.local.BackupManager;
import com.pribebex.calculator.local.DatabaseHelper;
import com.pribebex.calculator.net.HttpUtil;
import com.pribebex.calculator.net.ICallBack;
import com.pribebex.calculator.utils.Utils;

import java.util.List;

public class ChildModel implements IChildContract.Model {
    @Override
    public void getHonour(Context context, String id, ICallBack callBack) {
        if (Utils.isNetworkConnected(context)) {
            HttpUtil.getInstance().getHonourChild(0, BranchBean.class, id, callBack);
        } else {
            BranchBean branchBean = new BranchBean();
            // When offline, the result goes straight to callBack.success, so the caller's callback
            // runs before getHonour returns.
            branchBean.setData(DatabaseHelper.getInstance(context).getData(id));
            callBack.success(branchBean);
        }
    }

    @Override
    public void backup(Context context, String id, List<BranchBean.Data> data) {
        if (!Utils.isNetworkConnected(context)) {
            return;
        }
        BackupManager.backup(context, id, data);
    }
}
