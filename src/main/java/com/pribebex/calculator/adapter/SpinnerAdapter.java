/*
 * Shows a list of strings as text rows for a spinner. getCount returns 0 for a null list, so
 * getView then isn't called. A new row gets its TextView stored in a Holder tag, and a recycled
 * row reads it back.
 */
package com.pribebex.calculator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lhxs.calc.R;

import java.util.List;

public class SpinnerAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
    private List<String> mDataList;

    public SpinnerAdapter(Context context, List<String> list) {
        mDataList = list;
        mInflater = LayoutInflater.from(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            // With a null parent, the item_text root's layout_* attributes are dropped.
            convertView = mInflater.inflate(R.layout.item_text, null);
            holder = new Holder();
            holder.mTvContent = (TextView) convertView.findViewById(R.id.item_tv_text);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The position is the same one the view asked for, so it is within getCount. The row's
        // text is reset here because a recycled row still holds the text of its old position.
        holder.mTvContent.setText(mDataList.get(position));
        return convertView;
    }
    
    private class Holder {
        TextView mTvContent;
    }
}
