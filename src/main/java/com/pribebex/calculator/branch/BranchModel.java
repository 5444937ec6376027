/*
 * Chooses where the branches come from by checking connectivity, and keeps the local copy in step
 * with online results.
 */
package com.pribebex.calculator.branch;

import android.content.Context;

import com.pribebex.calculator.entity.BranchBean;
import com.pribebex.calculator.local.BackupManager;
import com.pribebex.calculator.local.DatabaseHelper;
import com.pribebex.calculator.net.HttpUtil;
import com.pribebex.calculator.net.ICallBack;
import com.pribebex.calculator.utils.Utils;

import java.util.List;

/**
 * Reads the branches from the network when connected, otherwise from the local database, where
 * they are stored under no category ID.
 */
public class BranchModel implements IBranchContract.Model {
    @Override
    public void getBranch(Context context, ICallBack callBack) {
        if (Utils.isNetworkConnected(context)) {
            HttpUtil.getInstance().getBranch(2, BranchBean.class, callBack);
        } else {
            BranchBean branchBean = new BranchBean();
            // Offline, the stored rows are wrapped in a new BranchBean and handed to success on
            // the calling thread.
            branchBean.setData(DatabaseHelper.getInstance(context).getData(null));
            callBack.success(branchBean);
        }
    }

    @Override
    public void backup(Context context, List<BranchBean.Data> data) {
        // Backups run only while connected, so rows just read from the database are not written
        // back.
        if (!Utils.isNetworkConnected(context)) {
            return;
        }
        BackupManager.backup(context, null, data);
    }
}
