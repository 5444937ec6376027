/*
 * Shows a grid of honour categories and opens ChildActivity for the one tapped, passing the tapped
 * item as the "DATA" extra. initLogic creates a HonourPresenter, whose constructor hands itself
 * back through setPresenter, which stores it and starts loading. The finished adapter arrives
 * later through setAdapter.
 */
package com.pribebex.calculator.honour;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.pribebex.calculator.base.BaseFragment;
import com.pribebex.calculator.entity.HonourBean;
import com.pribebex.calculator.honour.item.ChildActivity;
import com.lhxs.calc.R;

public class HonourFragment extends BaseFragment implements IHonourContract.View, AdapterView.OnItemClickListener {
    private GridView mGridView;
    private IHonourContract.Presenter mPresenter;

    @Override
    public void initUI() {
        setActTitle(R.string.main_tab_honour);
        mGridView = mRootView.findViewById(R.id.honourGvList);
    }

    @Override
    public void initLogic() {
        // mGridView must already have been found by initUI, or this line throws
        // NullPointerException.
        mGridView.setOnItemClickListener(this);
        // The instance is not kept here; it reaches this fragment through setPresenter.
        new HonourPresenter(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds only while the grid's items are HonourBean.Data, which is what
        // HonourPresenter's adapter is built from. ChildPresenter reads this item back under the
        // same "DATA" key.
        HonourBean.Data data = (HonourBean.Data) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), ChildActivity.class);
        intent.putExtra("DATA", data);
        startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_honour;
    }

    @Override
    public void setPresenter(IHonourContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.start(getContext());
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mGridView.setAdapter(adapter);
    }
}
