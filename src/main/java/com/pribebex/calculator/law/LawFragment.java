/*
 * Screen of the legal fee calculator. The user enters a target amount, picks a counsel area, an
 * arbitration area and a case type from spinners, and ticks which fees to include. Each edit,
 * selection or tick goes straight to the presenter, which sends the fee texts back through
 * setData. Saved choices return through the other setData overload. The discount row is hidden but
 * still wired, and a backup is requested every time the fragment stops.
 */
package com.pribebex.calculator.law;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pribebex.calculator.base.BaseFragment;
import com.pribebex.calculator.branch.DetailActivity;
import com.pribebex.calculator.entity.BranchBean;
import com.pribebex.calculator.entity.LawData;
import com.pribebex.calculator.widget.MSSpinner;
import com.lhxs.calc.R;

public class LawFragment extends BaseFragment implements ILawContract.View, View.OnClickListener,
        TextWatcher, MSSpinner.OnSpinnerItemSelectedListener {
    private EditText mEtTarget, mEtDiscount;
    private TextView mTvCounsel, mTvCosts, mTvMaintenance, mTvArbitration, mTvTotal, mTvExecution;
    /**
     * These custom spinners are read by their shown text, not their selected position; both the
     * getters and the presenter use that text.
     */
    private MSSpinner mSpCounsel, mSpArbitration, mSpLawCaseType;
    private CheckBox mCkbCounsel, mCkbCosts, mCkbMaintenance, mCkbArbitration, mCkbExecution;
    private ImageButton mIBtnClear;
    private ILawContract.Presenter mPresenter;

    @Override
    public void initUI() {
        // This method only looks up views. initLogic and every callback depend on the fields set
        // here.
        setActTitle(R.string.law_title);
        mEtTarget = mRootView.findViewById(R.id.lawEtTarget);
        mEtDiscount = mRootView.findViewById(R.id.lawEtDiscount);
        mTvCounsel = mRootView.findViewById(R.id.lawTvCounsel);
        mTvCosts = mRootView.findViewById(R.id.lawTvCosts);
        mTvMaintenance = mRootView.findViewById(R.id.lawTvMaintenance);
        mTvArbitration = mRootView.findViewById(R.id.lawTvArbitration);
        mTvTotal = mRootView.findViewById(R.id.lawTvTotal);
        mSpCounsel = mRootView.findViewById(R.id.lawSpCounsel);
        mSpArbitration = mRootView.findViewById(R.id.lawSpArbitration);
        mCkbCounsel = mRootView.findViewById(R.id.lawCkbCounsel);
        mCkbCosts = mRootView.findViewById(R.id.lawCkbCosts);
        mCkbMaintenance = mRootView.findViewById(R.id.lawCkbMaintenance);
        mCkbArbitration = mRootView.findViewById(R.id.lawCkbArbitration);
        mIBtnClear = mRootView.findViewById(R.id.lawIBtnClear);
        mSpLawCaseType = mRootView.findViewById(R.id.lawSpCaseType);
        mCkbExecution = mRootView.findViewById(R.id.lawCkbExecution);
        mTvExecution = mRootView.findViewById(R.id.lawTvExecution);
    }

    @Override
    public void initLogic() {
        ((ViewGroup) mEtDiscount.getParent()).setVisibility(View.GONE);
        mCkbCounsel.setOnClickListener(this);
        mCkbCosts.setOnClickListener(this);
        mCkbMaintenance.setOnClickListener(this);
        mCkbArbitration.setOnClickListener(this);
        mCkbExecution.setOnClickListener(this);
        mIBtnClear.setOnClickListener(this);
        mEtTarget.addTextChangedListener(this);
        mEtDiscount.addTextChangedListener(this);
        mSpArbitration.setOnSpinnerItemSelectedListener(this);
        mSpCounsel.setOnSpinnerItemSelectedListener(this);
        mSpLawCaseType.setOnSpinnerItemSelectedListener(this);
        mSpLawCaseType.setSpinnerWidthAnchor((ViewGroup) mSpLawCaseType.getParent());
        TextView tvLook = mRootView.findViewById(R.id.lawTvLook);
        // The resource text is parsed as HTML so that its markup shows as styling.
        tvLook.setText(Html.fromHtml(getString(R.string.look)));
        tvLook.setOnClickListener(this);
        // No reference is kept here. mPresenter is only set once setPresenter is called, and every
        // listener registered above dereferences it.
        new LawPresenter(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_law;
    }

    @Override
    public void setPresenter(ILawContract.Presenter presenter) {
        // The presenter is stored before start runs, so calls made back into this view during
        // start, such as the fallbacks in setData, can already use mPresenter.
        mPresenter = presenter;
        mPresenter.start(getContext());
    }

    @Override
    public void setArbitrationAdapter(ListAdapter adapter) {
        mSpArbitration.setAdapter(adapter);
    }

    @Override
    public void setCounselAdapter(ListAdapter adapter) {
        mSpCounsel.setAdapter(adapter);
    }

    @Override
    public void setLawCaseType(ListAdapter adapter) {
        mSpLawCaseType.setAdapter(adapter);
    }

    @Override
    public void setData(LawData data) {
        // If the saved area is empty, the first item is selected and its text is sent back, so the
        // model stores a real area instead of an empty one. For example, with nothing saved,
        // whatever item 0 is becomes both the shown text and the saved value.
        if (!TextUtils.isEmpty(data.getArbitrationArea())) {
            mSpArbitration.setText(data.getArbitrationArea());
        } else {
            mSpArbitration.setSelection(0);
            mPresenter.setArbitrationArea(getContext(), getArbitrationArea());
        }
        // The counsel area and the case type below use the same fallback as the arbitration area.
        if (!TextUtils.isEmpty(data.getCounselArea())) {
            mSpCounsel.setText(data.getCounselArea());
        } else {
            mSpCounsel.setSelection(0);
            mPresenter.setCounselArea(getContext(), getCounselArea());
        }
        if (!TextUtils.isEmpty(data.getLawCaseType())) {
            mSpLawCaseType.setText(data.getLawCaseType());
        } else {
            mSpLawCaseType.setSelection(0);
            mPresenter.setLawCaseType(getContext(), getLawCaseType());
        }
        // setChecked does not fire the OnClickListener, so restoring these ticks sends nothing to
        // the presenter.
        mCkbCounsel.setChecked(data.isCounsel());
        mCkbCosts.setChecked(data.isCosts());
        mCkbMaintenance.setChecked(data.isMaintenance());
        mCkbArbitration.setChecked(data.isArbitration());
        mCkbExecution.setChecked(data.isExecution());
        // A discount of 100 leaves the field untouched. Any other value, say 80, is written as
        // "80.0", and that setText fires afterTextChanged, which passes "80.0" to setDiscount.
        if (data.getDiscount() != 100) {
            mEtDiscount.setText(String.valueOf(data.getDiscount()));
        }
    }

    @Override
    public void setData(String counsel, String costs, String maintenance, String arbitration, String execution, String total) {
        mTvCounsel.setText(counsel);
        mTvCosts.setText(costs);
        mTvMaintenance.setText(maintenance);
        mTvArbitration.setText(arbitration);
        mTvExecution.setText(execution);
        // The total is placed into the law_total format string rather than shown bare.
        mTvTotal.setText(getString(R.string.law_total, total));
    }

    @Override
    public String getCounselArea() {
        // Each getter returns the spinner's visible text, which setData may have set directly
        // without selecting a position.
        return mSpCounsel.getText().toString();
    }

    @Override
    public String getArbitrationArea() {
        return mSpArbitration.getText().toString();
    }

    @Override
    public String getLawCaseType() {
        return mSpLawCaseType.getText().toString();
    }

    /**
     * Required by TextWatcher; only afterTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String value = s.toString();
        // This compares identity: only the target field's own Editable counts as the target. Any
        // other watched field, here only the discount, takes the else branch.
        if (s == mEtTarget.getText()) {
            mPresenter.setTarget(getContext(), value);
            // The clear button is visible only while the target has text.
            mIBtnClear.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        } else {
            mPresenter.setDiscount(getContext(), value);
        }
    }

    @Override
    public void onSelected(View v, int position, String value) {
        // The position and value arguments are ignored; each branch reads the spinner's current
        // text through the getters instead.
        if (v == mSpArbitration) {
            mPresenter.setArbitrationArea(getContext(), getArbitrationArea());
        } else if (v == mSpCounsel) {
            mPresenter.setCounselArea(getContext(), getCounselArea());
        } else if (v == mSpLawCaseType) {
            mPresenter.setLawCaseType(getContext(), getLawCaseType());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lawCkbCounsel:
                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // holds the new state.
                mPresenter.setCounselEnable(getContext(), mCkbCounsel.isChecked());
                break;
            case R.id.lawCkbCosts:
                mPresenter.setCostsEnable(getContext(), mCkbCosts.isChecked());
                break;
            case R.id.lawCkbArbitration:
                mPresenter.setArbitrationEnable(getContext(), mCkbArbitration.isChecked());
                break;
            case R.id.lawCkbMaintenance:
                mPresenter.setMaintenanceEnable(getContext(), mCkbMaintenance.isChecked());
                break;
            case R.id.lawCkbExecution:
                mPresenter.setExecutionEnable(getContext(), mCkbExecution.isChecked());
                break;
            case R.id.lawIBtnClear:
                // Setting empty text fires afterTextChanged, which sends an empty target to the
                // presenter and hides this button.
                mEtTarget.setText("");
                break;
            case R.id.lawTvLook:
                // Builds a throwaway item that points at a bundled asset page and sends it under
                // the same "DATA" key that branch entries use.
                BranchBean.Data data = new BranchBean.Data();
                data.setUrl("file:///android_asset/user_deal.htm");
                data.setTitle(getString(R.string.dialog_title));
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("DATA", data);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Choices are saved every time the fragment stops, not only when it is destroyed.
        mPresenter.backup();
    }
}
