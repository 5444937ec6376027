/*
 * Gives every screen a fixed start-up order and one flow for asking to write storage. onCreate
 * sets the layout, hooks the back button when the layout has one, and only then calls initUI and
 * initLogic, so both can find views. checkWritePermission keeps the callback in
 * mPermissionCallBack until onRequestPermissionsResult brings the user's reply.
 */
package com.pribebex.calculator.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.lhxs.calc.R;

/**
 * Sets the layout, then runs initUI and initLogic; the title bar's back button closes the screen.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Request code that ties the system reply to checkWritePermission; a reply with any other code
     * is not handled here.
     */
    private static final int REQUEST_WRITE = 1;
    /**
     * Holds at most one waiting callback: a second request made before the reply replaces the
     * first.
     */
    private IPermissionCallBack mPermissionCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());
        // A layout without navBtnBack gives null here, and that screen simply has no back
        // handling.
        View back = findViewById(R.id.navBtnBack);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initUI();
        initLogic();
    }

    public abstract int getLayoutResID();

    public abstract void initUI();

    public abstract void initLogic();

    public void setActTitle(String title) {
        ((TextView) findViewById(R.id.navTvTitle)).setText(title);
    }

    /**
     * Answers at once when storage may be written, else asks the user and answers with the reply.
     */
    public void checkWritePermission(IPermissionCallBack callBack) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            callBack.onResult(true);
        } else {
            mPermissionCallBack = callBack;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_WRITE && mPermissionCallBack != null) {
            IPermissionCallBack callBack = mPermissionCallBack;
            // Cleared before the call, so the callback can ask again and store a new one, and a
            // repeated reply finds nothing to answer.
            mPermissionCallBack = null;
            // An empty grantResults, as when the request is interrupted, counts as refused.
            callBack.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    public interface IPermissionCallBack {
        void onResult(boolean granted);
    }
}
