/*
 * Base for list adapters backed by one List. getView inflates getItemLayout once per row and tags
 * the row with the holder from createHolder. Recycled rows get that holder back, and setLogic
 * binds data to it for each position. Every change to the list calls notifyDataSetChanged, so the
 * attached view redraws.
 */
package com.pribebex.calculator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * IMSBaseAdapter is implemented raw, so the overrides take List and Object, and add casts its item
 * to T without a check.
 */
public abstract class MSBaseAdapter<T> extends BaseAdapter implements IMSBaseAdapter {

	protected Context mContext;
	protected List<T> mDataList;
	protected LayoutInflater mInflater;
	protected View.OnClickListener mOnBtnClickListener;

	public MSBaseAdapter(Context context, List<T> list) {
		mContext = context;
		mDataList = list;
		mInflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public void setOnBtnClickListener(View.OnClickListener onBtnClickListener) {
		mOnBtnClickListener = onBtnClickListener;
	}
	
	@Override
	public void setRefresh(List data) {
		// This keeps the caller's list by reference, so later setMore, add and remove calls change
		// that same list. Passing null makes getCount return 0.
		this.mDataList = data;
		this.notifyDataSetChanged();
	}

	@Override
	public void setMore(List data) {
		if (data != null) {
			// The items are appended to the current list, so that list has to be mutable; after
			// setRefresh(null) they go into a new list.
			if (this.mDataList == null) this.mDataList = new ArrayList<T>();
			this.mDataList.addAll(data);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public void add(int index, Object data) {
		// An index equal to the size appends; a negative index still throws.
		if (data != null && index <= mDataList.size()) {
			mDataList.add(index, (T) data);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public void remove(Object data) {
		if (data != null) {
			// Removes the first element equal to data; if none matches, the list is unchanged.
			mDataList.remove(data);
			this.notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		if (mDataList != null) {
			return mDataList.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (mDataList != null) {
			return mDataList.get(position);
		} else {
			return null;
		}
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MSHolder holder;
		if (convertView == null) {
            // Inflating with a null parent means the root view's layout_* attributes aren't
            // applied.
            convertView = mInflater.inflate(getItemLayout(), null);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MSHolder) convertView.getTag();
        }
		setLogic(position, convertView, holder);
		return convertView;
	}
	
	protected abstract MSHolder createHolder(View view);
	
	protected abstract int getItemLayout();
	
	protected abstract void setLogic(int position, View convertView, MSHolder holder);
	
	public interface MSHolder {
		MSHolder initUI(View view);
	}
}
