/*
 * Turns a target amount, a discount percentage and on/off choices held in the model into five fee
 * figures plus a total, and sends them to the view as formatted text. The constructor creates the
 * model and registers itself with the view. start must run first: it initialises the model, fills
 * the view's three spinners and does a first calculation. After that, every setter writes one
 * value into the model and calls startCalculate. startCalculate reads the model, works out each
 * enabled fee from tiered rate tables through getSectionFee and calculate, and adds them in
 * getTotal, keeping low–high ranges where a fee is only known as a range.
 */
package com.pribebex.calculator.law;

import android.content.Context;
import android.text.TextUtils;

import com.pribebex.calculator.adapter.SpinnerAdapter;
import com.lhxs.calc.R;

import java.text.DecimalFormat;

public class LawPresenter implements ILawContract.Presenter {
    private ILawContract.View mView;
    private ILawContract.Model mModel;
    /**
     * Created lazily on the first setResult and then reused. The ",###" pattern groups thousands
     * and shows no fraction digits, so 14000.6f prints as "14,001".
     */
    private DecimalFormat mFormat;

    public LawPresenter(ILawContract.View view) {
        mView = view;
        mModel = new LawModel();
        view.setPresenter(this);
    }

    @Override
    public void start(Context context) {
        // The model is initialised with the context before its area and case type lists are read
        // for the spinners and its data is passed to the view.
        mModel.init(context);
        mView.setArbitrationAdapter(new SpinnerAdapter(context, mModel.getArbitrationArea(context)));
        mView.setCounselAdapter(new SpinnerAdapter(context, mModel.getCounselArea(context)));
        mView.setLawCaseType(new SpinnerAdapter(context, mModel.getLawCaseType(context)));
        mView.setData(mModel.getLawData());
        startCalculate(context);
    }

    @Override
    public void setTarget(Context context, String target) {
        if (TextUtils.isEmpty(target)) {
            // A target of 0 sends startCalculate down the default path, where none of the rate
            // tables are used.
            mModel.setTarget(0);
        } else {
            // Empty text, or text such as "." that is not a number yet, means a target of 0.
            try {
                mModel.setTarget(Float.valueOf(target));
            } catch (NumberFormatException e) {
                mModel.setTarget(0);
            }
        }
        startCalculate(context);
    }

    @Override
    public void setLawCaseType(Context context, String type) {
        mModel.setLawCaseType(type);
        startCalculate(context);
    }

    @Override
    public void setDiscount(Context context, String discount) {
        if (TextUtils.isEmpty(discount)) {
            // 100 means no reduction, because startCalculate divides by 100 and multiplies the
            // counsel fee by the result.
            mModel.setDiscount(100);
        } else {
            // Text that is not a number yet counts as empty.
            try {
                mModel.setDiscount(Float.valueOf(discount));
            } catch (NumberFormatException e) {
                mModel.setDiscount(100);
            }
        }
        startCalculate(context);
    }

    @Override
    public void setArbitrationArea(Context context, String area) {
        mModel.setArbitrationArea(area);
        startCalculate(context);
    }

    @Override
    public void setCounselArea(Context context, String area) {
        mModel.setCounselArea(area);
        startCalculate(context);
    }

    @Override
    public void setCounselEnable(Context context, boolean enable) {
        mModel.setCounselEnable(enable);
        startCalculate(context);
    }

    @Override
    public void setCostsEnable(Context context, boolean enable) {
        mModel.setCostsEnable(enable);
        startCalculate(context);
    }

    @Override
    public void setMaintenanceEnable(Context context, boolean enable) {
        mModel.setMaintenanceEnable(enable);
        startCalculate(context);
    }

    @Override
    public void setArbitrationEnable(Context context, boolean enable) {
        mModel.setArbitrationEnable(enable);
        startCalculate(context);
    }

    @Override
    public void setExecutionEnable(Context context, boolean enable) {
        mModel.setExecutionEnable(enable);
        startCalculate(context);
    }

    @Override
    public void startCalculate(Context context) {
        float target = mModel.getTarget();
        // With a zero target only the execution fee can be non-zero, as its fixed range.
        if (target == 0) {
            setDefaultResult();
            return;
        }
        // For example, a discount of 80 becomes 0.8. Only the counsel fee is scaled by it.
        float discount = mModel.getDiscount() / 100f;
        float counsel = 0;
        if (mModel.getCounselEnable()) {
            counsel = getCounsel(context, target, discount, mModel.getCounselArea());
        }
        // A one-element array is a single amount. A two-element array is a low and high bound,
        // which makes the total a range as well.
        float[] costs = {0};
        if (mModel.getCostsEnable()) {
            costs = getCosts(context, target, mModel.getLawCaseType());
        }
        float maintenance = 0;
        if (mModel.getMaintenanceEnable()) {
            maintenance = getMaintenance(target);
        }
        float arbitration = 0;
        if (mModel.getArbitrationEnable()) {
            arbitration = getArbitration(context, target, mModel.getArbitrationArea());
        }
        float[] execution = {0};
        if (mModel.getExecutionEnable()) {
            execution = getExecution(target);
        }
        float[] total = getTotal(counsel, costs, maintenance, execution, arbitration);
        setResult(counsel, costs, maintenance, arbitration, execution, total);
    }

    @Override
    public void backup() {
        mModel.backup();
    }

    /**
     * With execution enabled, getExecution(0) returns {50, 500}, so both the execution fee and the
     * total show "50 ~ 500". Otherwise everything shows "0".
     */
    private void setDefaultResult() {
        float[] execution = {0};
        if (mModel.getExecutionEnable()) {
            execution = getExecution(0);
        }
        float[] total = getTotal(0, new float[]{0}, 0, execution, 0);
        setResult(0, new float[]{0}, 0, 0, execution, total);
    }

    private void setResult(float counsel, float[] costs, float maintenance, float arbitration, float[] execution, float[] total) {
        if (mFormat == null) mFormat = new DecimalFormat(",###");
        // Two-element arrays are shown as "low ~ high". One-element arrays are shown as a single
        // number.
        mView.setData(mFormat.format(counsel), costs.length > 1 ?
                        mFormat.format(costs[0]) + " ~ " + mFormat.format(costs[1]) : mFormat.format(costs[0]),
                mFormat.format(maintenance), mFormat.format(arbitration),
                execution.length > 1 ?
                        mFormat.format(execution[0]) + " ~ " + mFormat.format(execution[1]) : mFormat.format(execution[0]),
                total.length > 1 ?
                        mFormat.format(total[0]) + " ~ " + mFormat.format(total[1]) : mFormat.format(total[0]));
    }

    // Sums the fee over consecutive brackets; sections holds the bracket bounds, rates one rate per bracket.
    private float getSectionFee(float target, float[] sections, float[] rates) {
        // sections needs at least rates.length + 1 entries, and rates[i] covers sections[i] to
        // sections[i + 1]. Nothing is charged below sections[0]. For example, the counsel table
        // with a target of 300000 gives (300000 - 100000) * 0.04 = 8000 from the second bracket
        // and 0 from the rest.
        float fee = 0;
        for (int i = 0; i < rates.length; i++) {
            fee += calculate(target, sections[i], sections[i + 1], rates[i]);
        }
        return fee;
    }

    private float getCounsel(Context context, float target, float discount, String area) {
        if (target < 0 || TextUtils.isEmpty(area)) {
            return 0;
        }
        float fee;
        // For example, a target of 300000 in this area gives 8000 + 6000 = 14000 before the
        // discount. A target of 100000 or less gets only the fixed 6000.
        if (TextUtils.equals(context.getString(R.string.discount_zz), area)) {
            fee = getSectionFee(target, new float[]{100000, 500000, 1000000, 5000000, 10000000, 50000000, 0}, new float[]{0.04f, 0.03f, 0.02f, 0.012f, 0.007f, 0.005f}) + 6000;
        } else if (TextUtils.equals(context.getString(R.string.discount_nd), area)) {
            fee = getSectionFee(target, new float[]{100000, 500000, 1000000, 5000000, 10000000, 50000000, 100000000, 0}, new float[]{0.06f, 0.05f, 0.04f, 0.03f, 0.02f, 0.01f, 0.005f}) + 7000;
        } else if (TextUtils.equals(context.getString(R.string.discount_pt), area)) {
            fee = getSectionFee(target, new float[]{100000, 1000000, 5000000, 10000000, 50000000, 0}, new float[]{0.05f, 0.04f, 0.02f, 0.01f, 0.005f}) + 6000;
        } else {
            // Any other non-empty area falls into this table.
            fee = getSectionFee(target, new float[]{100000, 1000000, 5000000, 10000000, 50000000, 100000000, 0}, new float[]{0.08f, 0.05f, 0.03f, 0.015f, 0.01f, 0.01f}) + 8000;
        }
        return fee * discount;
    }

    private float[] getCosts(Context context, float target, String type) {
        // type_9 uses the property scale only when target is above zero. Below zero it falls
        // through to the fixed 500 to 1000 range further down; a zero target never gets here.
        if (TextUtils.equals(type, context.getString(R.string.law_case_type_0)) ||
                (TextUtils.equals(type, context.getString(R.string.law_case_type_9)) && target > 0)) {
            if (target < 0) {
                return new float[]{0};
            }
            // For example, a target of 100000 gives (100000 - 10000) * 0.025 = 2250, plus 50, for
            // 2300.
            return new float[]{50 + getSectionFee(target,
                    new float[]{10000, 100000, 200000, 500000, 1000000, 2000000, 5000000, 10000000, 20000000, 0},
                    new float[]{0.025f, 0.02f, 0.015f, 0.01f, 0.009f, 0.008f, 0.007f, 0.006f, 0.005f})};
        } else {
            if (TextUtils.equals(type, context.getString(R.string.law_case_type_1))) {
                float add = 0;
                // Only the part above 200000 is charged, and it raises both ends of the range. A
                // target of 300000 adds 500, giving 550 ~ 800.
                if (target > 200000) {
                    add = (target - 200000f) * 0.005f;
                }
                return new float[]{50 + add, 300 + add};
            }
            if (TextUtils.equals(type, context.getString(R.string.law_case_type_8))) {
                return new float[]{50, 100};
            }
            if (TextUtils.equals(type, context.getString(R.string.law_case_type_9))) {
                return new float[]{500, 1000};
            }
            if (TextUtils.equals(type, context.getString(R.string.law_case_type_10))) {
                return new float[]{10};
            }
            if (TextUtils.equals(type, context.getString(R.string.law_case_type_11))) {
                return new float[]{100};
            }
            if (TextUtils.equals(type, context.getString(R.string.law_case_type_12))) {
                return new float[]{50};
            }
            if (TextUtils.equals(type, context.getString(R.string.law_case_type_13))) {
                return new float[]{50, 100};
            }
            // This is the range for any type not matched above. For example, a target of 150000
            // gives 500 * 0.01 + 50000 * 0.005 = 750, so the range is 850 ~ 1250. A negative
            // target gives 100 ~ 500.
            return new float[]{100 + getSectionFee(target, new float[]{50000, 100000, 0}, new float[]{0.01f, 0.005f}),
                    500 + getSectionFee(target, new float[]{50000, 100000, 0}, new float[]{0.01f, 0.005f})};
        }
    }

    private float getMaintenance(float target) {
        if (target < 0) return 0;
        float result = 30 + getSectionFee(target, new float[]{1000, 100000, 0}, new float[]{0.01f, 0.005f});
        // For example, a target of 1000000 gives 30 + 990 + 4500 = 5520, which is capped to 5000.
        return result > 5000 ? 5000 : result;
    }

    private float getArbitration(Context context, float target, String area) {
        float result = 0;
        if (target < 0) {
            return 0;
        }
        // An area matching none of the four names keeps result at 0.
        if (TextUtils.equals(area, context.getString(R.string.arbitration_xm))) {
            result = 100 + getSectionFee(target, new float[]{1000, 50000, 100000, 200000, 500000, 1000000, 0}, new float[]{0.05f, 0.04f, 0.03f, 0.02f, 0.01f, 0.005f}) + 1250 +
                    getSectionFee(target, new float[]{200000, 500000, 1000000, 10000000, 0}, new float[]{0.01f, 0.005f, 0.0025f, 0.0015f});
        } else if (TextUtils.equals(area, context.getString(R.string.arbitration_qz))) {
            result = 100 + getSectionFee(target, new float[]{1000, 50000, 100000, 200000, 500000, 1000000, 0}, new float[]{0.05f, 0.04f, 0.03f, 0.02f, 0.01f, 0.005f});
            // A 30% surcharge is added on top of the whole amount. For example, a target of 50000
            // gives 100 + 2450 = 2550, then 2550 + 765 = 3315. The double product is narrowed back
            // to float by the compound assignment.
            result += 0.3 * result;
        } else if (TextUtils.equals(area, context.getString(R.string.arbitration_fz))) {
            result = 80 + getSectionFee(target, new float[]{1000, 50000, 100000, 200000, 500000, 1000000, 0}, new float[]{0.045f, 0.035f, 0.025f, 0.015f, 0.008f, 0.003f}) + 1000;
            // The extra 1000 applies only to targets strictly above 50000.
            if (target > 50000) {
                result += 1000;
            }
            // Because the last rate is 0, nothing is added above 1000000 from this table.
            result += getSectionFee(target, new float[]{200000, 500000, 1000000, 0}, new float[]{0.005f, 0.003f, 0});
        } else if (TextUtils.equals(area, context.getString(R.string.arbitration_sh))) {
            result = 100 + getSectionFee(target, new float[]{1000, 50000, 100000, 200000, 500000, 1000000, 0}, new float[]{0.05f, 0.04f, 0.03f, 0.02f, 0.01f, 0.005f}) + 3000 +
                    getSectionFee(target, new float[]{200000, 500000, 1000000, 5000000, 10000000, 20000000, 40000000, 0}, new float[]{0.012f, 0.01f, 0.004f, 0.003f, 0.002f, 0.001f, 0.0005f});
        }
        return result;
    }

    private float[] getExecution(float target) {
        // Any target of zero or below gets the fixed 50 ~ 500 range. Positive targets get a single
        // amount.
        if (target <= 0) return new float[]{50, 500};
        // For example, a target of 600000 gives 490000 * 0.015 + 100000 * 0.01 = 8400, plus 50,
        // for 8450.
        return new float[]{50 + getSectionFee(target, new float[]{10000, 500000, 5000000, 10000000, 0}, new float[]{0.015f, 0.01f, 0.005f, 0.001f})};
    }

    private float[] getTotal(float counsel, float[] costs, float maintenance, float[] execution, float arbitration) {
        float basic = counsel + maintenance + arbitration;
        float[] result = null;
        // If either input is a range, single amounts are added to both ends. For example, a basic
        // of 1000, costs {850, 1250} and execution {8450} give {10300, 10700}.
        if (costs.length > 1 || execution.length > 1) {
            result = new float[]{basic, basic};
            if (costs.length > 1) {
                result[0] += costs[0];
                result[1] += costs[1];
            } else {
                result[0] += costs[0];
                result[1] += costs[0];
            }
            if (execution.length > 1) {
                result[0] += execution[0];
                result[1] += execution[1];
            } else {
                result[0] += execution[0];
                result[1] += execution[0];
            }
        } else {
            basic += costs[0] + execution[0];
        }
        if (result == null) result = new float[]{basic};
        return result;
    }

    // A max below min marks the last, open-ended bracket.
    private float calculate(float target, float min, float max, float rate) {
        float result = 0;
        // This is the open-ended last bracket: everything above min is charged at rate.
        if (max < min) {
            if (target > min) {
                result = (target - min) * rate;
            }
            return result;
        } else {
            // A target equal to min falls in the lower bracket, so it adds nothing here.
            if (!(target > min)) {
                return result;
            }
            if (target <= max) {
                result = (target - min) * rate;
            } else {
                // A target above the bracket is charged for the full width. For example, min
                // 10000, max 100000 and rate 0.025 give 2250 for any larger target.
                result = (max - min) * rate;
            }
        }
        return result;
    }
}
