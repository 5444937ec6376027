/*
 * Branch list tab. initLogic registers the tap listener and then builds a BranchPresenter, whose
 * constructor calls setPresenter. setPresenter starts the loading, and the presenter later calls
 * setAdapter with the loaded items. A tap reads the BranchBean.Data back from the adapter and
 * passes it to DetailActivity.
 */
package com.pribebex.calculator.branch;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.pribebex.calculator.base.BaseFragment;
import com.pribebex.calculator.entity.BranchBean;
import com.lhxs.calc.R;

/**
 * Grid screen listing the branches; tapping one opens DetailActivity with it under "DATA".
 */
public class BranchFragment extends BaseFragment implements IBranchContract.View, AdapterView.OnItemClickListener {
    private GridView mGridView;
    private IBranchContract.Presenter mPresenter;

    @Override
    public void initUI() {
        setActTitle(R.string.main_tab_branch);
        mGridView = mRootView.findViewById(R.id.branchGvList);
    }

    @Override
    public void initLogic() {
        mGridView.setOnItemClickListener(this);
        // The presenter is kept only through setPresenter, and loading starts inside this
        // constructor call.
        new BranchPresenter(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BranchBean.Data data = (BranchBean.Data) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        // The "DATA" key must match the one DetailActivity reads.
        intent.putExtra("DATA", data);
        startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_branch;
    }

    @Override
    public void setPresenter(IBranchContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.start(getContext());
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mGridView.setAdapter(adapter);
    }
}
