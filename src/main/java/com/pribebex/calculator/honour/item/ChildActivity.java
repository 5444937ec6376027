/*
 * Lists the entries of one honour category in a grid and opens DetailActivity for the one tapped.
 * ChildPresenter reads the category from this activity's launch intent, sets the title and fills
 * the grid. The screen reuses the branch list layout.
 */
package com.pribebex.calculator.honour.item;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.pribebex.calculator.base.BaseActivity;
import com.pribebex.calculator.branch.DetailActivity;
import com.pribebex.calculator.entity.BranchBean;
import com.lhxs.calc.R;

public class ChildActivity extends BaseActivity implements IChildContract.View, AdapterView.OnItemClickListener {
    private GridView mGridView;
    private IChildContract.Presenter mPresenter;

    @Override
    public void initUI() {
        mGridView = findViewById(R.id.branchGvList);
    }

    @Override
    public void initLogic() {
        findViewById(R.id.navBtnBack).setVisibility(View.VISIBLE);
        mGridView.setOnItemClickListener(this);
        new ChildPresenter(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BranchBean.Data data = (BranchBean.Data) parent.getItemAtPosition(position);
        // Overwrites the tapped item's title with a fixed heading before sending it, so the extra
        // carries that heading in place of the entry's own title.
        data.setTitle("详情");
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("DATA", data);
        startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_branch;
    }

    @Override
    public void setPresenter(IChildContract.Presenter presenter) {
        mPresenter = presenter;
        // This activity must be the context passed here, because ChildPresenter casts it to
        // BaseActivity to read its launch intent.
        mPresenter.start(this);
    }

    @Override
    public void setTitle(String value) {
        setActTitle(value);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mGridView.setAdapter(adapter);
    }
}
