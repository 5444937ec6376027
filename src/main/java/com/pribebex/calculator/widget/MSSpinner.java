/*
 * Turns a checkable text view into a dropdown. Each click toggles the checked state, and onClick
 * shows a PopupWindow list when checked or dismisses it when unchecked. Choosing a row, or calling
 * setSelection, writes that row's string into the text and notifies OnSpinnerItemSelectedListener.
 * Any dismissal clears the checked state and notifies OnShowOrDismissListener. The popup's width
 * is recomputed on every show, and it drops below the anchor if one is set, otherwise below this
 * view, shifted by the offsets. Adapter items must be Strings.
 */
package com.pribebex.calculator.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pribebex.calculator.utils.Utils;
import com.lhxs.calc.R;

/**
 * 自定义下拉框
 */
public class MSSpinner extends AppCompatCheckBox implements View.OnClickListener {

    /**
     * Optional view used both for the popup width and as the view the popup drops down from.
     */
    private View mAnchor;
    private int mVerticalOffset;
    private int mHorizontalOffset;
    /**
     * Explicit popup width in pixels; 0 means fall back to the anchor's or this view's measured
     * width.
     */
    private int mSpinnerWidth;
    private DragWindow mDragWindow;
    private OnShowOrDismissListener mOnShowOrDismissListener;
    private OnSpinnerItemSelectedListener mOnItemSelectedListener;

    public MSSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUI();
    }

    public MSSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public MSSpinner(Context context) {
        super(context);
        initUI();
    }

    @TargetApi(17)
    private void initUI() {
        // The default arrow is set only when neither the absolute nor the relative compound
        // drawables contain anything, so a drawable given in layout is kept.
        boolean hasArrow = hasArrow(getCompoundDrawables());
        hasArrow = hasArrow && hasArrow(getCompoundDrawablesRelative());
        if (hasArrow) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_spinner_arrow, 0);
        }
        setOnClickListener(this);
        // Starting unchecked means the first click checks the box and opens the popup.
        setChecked(false);
        // The popup is built before any width or anchor is set, so initSpec runs again on every
        // show.
        mDragWindow = new DragWindow(getContext());

    }

    private boolean hasArrow(Drawable[] arrow) {
        // A null array counts as empty, and any non-null entry means a drawable is already
        // present.
        if (arrow == null) {
            return true;
        }
        for (int i = 0; i < arrow.length; i++) {
            if (arrow[i] != null) {
                return false;
            }
        }
        return true;
    }

    private int getSpinnerWidth() {
        // Order of preference is the explicit width, then the anchor's, then this view's; for
        // example, width 0 with an anchor 300 px wide gives a 300 px popup.
        if (mSpinnerWidth != 0) {
            return mSpinnerWidth;
        }
        if (mAnchor != null) {
            return mAnchor.getMeasuredWidth();
        }
        return getMeasuredWidth();
    }

    private void hideDragWindow() {
        // Unchecking keeps the checked state in step with the popup, so the next click reopens it.
        setChecked(false);
        if (null != mOnShowOrDismissListener) {
            mOnShowOrDismissListener.onDismiss();
        }
    }

    /**
     * 设置宽度锚点（以锚点的宽度作为弹输框的宽度）
     * 
     * @param anchor
     */
    public void setSpinnerWidthAnchor(View anchor) {
        mAnchor = anchor;
    }
    
    /**
     * 设置弹输框的宽度
     * 
     * @param width
     */
    public void setSpinnerWidth(int width) {
        mSpinnerWidth = width;
    }

    private void setSpinnerText(int position, String content) {
        setText(content);
        if (null != mOnItemSelectedListener) {
            mOnItemSelectedListener.onSelected(this, position, content);
        }
    }

    @Override
    public void onClick(View v) {
        Utils.hideKeyboard(getContext(), v);
        // The click has already toggled the checked state, so checked here means the popup should
        // open.
        if (isChecked()) {
            if (null != mDragWindow) {
                mDragWindow.show(mAnchor == null ? this : mAnchor, mHorizontalOffset, mVerticalOffset);
            }
        } else {
            if (null != mDragWindow) {
                mDragWindow.dismiss();
            }

        }
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener l) {
        mOnItemSelectedListener = l;
    }

    public void setOnShowOrDismissListener(OnShowOrDismissListener l) {
        mOnShowOrDismissListener = l;
    }

    public void setVerticalOffset(int offset) {
        mVerticalOffset = offset;
    }

    public void setHorizontalOffset(int offset) {
        mHorizontalOffset = offset;
    }

    public void setAdapter(ListAdapter adapter) {
        if (mDragWindow != null) {
            mDragWindow.setAdapter(adapter);
        }
    }

    /**
     * This also sets the text and fires the selection listener, so the adapter must be set before
     * it is called.
     */
    public void setSelection(int position) {
        if (null != mDragWindow) {
            mDragWindow.setSelection(position);
        }
    }

    /**
     * 下拉框的显示回调事件，或是隐藏
     */
    public interface OnShowOrDismissListener {

        void onShow();

        void onDismiss();
    }

    /**
     * item选择事件
     */
    public interface OnSpinnerItemSelectedListener {
        void onSelected(View view, int position, String content);
    }

    /**
     * 自定义下拉框
     */
    private class DragWindow extends PopupWindow implements PopupWindow.OnDismissListener, AdapterView.OnItemClickListener {

        private ListView mListView;

        public DragWindow(Context context) {
            super(context);
            View root = LayoutInflater.from(context).inflate(R.layout.view_pop_list, null);
            mListView = (ListView) root.findViewById(R.id.pop_listview);
            mListView.setOnItemClickListener(this);
            setContentView(root);
            setBackgroundDrawable(new ColorDrawable(Color.LTGRAY));
            // Outside taps and focus let a tap elsewhere dismiss the popup, which then reaches
            // onDismiss and unchecks the spinner.
            setOutsideTouchable(true);
            setFocusable(true);
            initSpec();
            setOnDismissListener(this);
        }

        private void initSpec() {
            // Measured widths can be 0 before layout, so this is refreshed each time the popup is
            // shown.
            setWidth(getSpinnerWidth());
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        public void setAdapter(ListAdapter adapter) {
            mListView.setAdapter(adapter);
        }

        public void setSelection(int position) {
            mListView.setSelection(position);
            // The item is cast to String; for example, position 2 of a list of names sets the text
            // to the third name.
            setSpinnerText(position, (String) mListView.getItemAtPosition(position));
        }

        public void show(View v, int offsetX, int offsetY) {
            initSpec();
            showAsDropDown(v, offsetX, offsetY);
            // onShow fires only after showAsDropDown has placed the popup.
            if (null != mOnShowOrDismissListener) {
                mOnShowOrDismissListener.onShow();
            }
        }

        @Override
        public void onDismiss() {
            // Runs both after an item click and after an outside dismissal.
            hideDragWindow();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            setSpinnerText(position, (String) parent.getItemAtPosition(position));
            // Dismissing after the text is set triggers onDismiss, which unchecks the spinner.
            dismiss();
        }
    }
}
