/*
 * Supplies honour categories from the network when connected and from the local database
 * otherwise, and backs up a loaded list only when online.
 */
package com.pribebex.calculator.honour;

import android.content.Context;

import com.pribebex.calculator.entity.HonourBean;
import com.pribebex.calculator.local.BackupManager;
import com.pribebex.calculator.local.DatabaseHelper;
import com.pribebex.calculator.net.HttpUtil;
import com.pribebex.calculator.net.ICallBack;
import com.pribebex.calculator.utils.Utils;

import java.util.List;

public class HonourModel implements IHonourContract.Model {
    @Override
    public void getHonour(Context context, ICallBack callBack) {
        if (Utils.isNetworkConnected(context)) {
            HttpUtil.getInstance().getHonour(1, HonourBean.class, callBack);
        } else {
            // The offline path builds the bean from stored rows and hands it to callBack.success
            // directly on the calling thread, so the presenter receives both sources through the
            // same callback.
            HonourBean honourBean = new HonourBean();
            honourBean.setData(DatabaseHelper.getInstance(context).getData());
            callBack.success(honourBean);
        }
    }

    @Override
    public void backup(Context context, List<HonourBean.Data> data) {
        // Skipping the backup while offline means data that was just read from the database is not
        // written back again.
        if (!Utils.isNetworkConnected(context)) {
            return;
        }
        BackupManager.backupHonour(context, data);
    }
}
