/*
 * Operations for replacing, appending, inserting and removing list-backed adapter items, plus a
 * shared button click listener.
 */
package com.pribebex.calculator.adapter;

import android.view.View;

import java.util.List;

public interface IMSBaseAdapter<T> {
	public void setOnBtnClickListener(View.OnClickListener onItemBtnClickListener);
	public void setRefresh(List<T> data);
    public void setMore(List<T> data);
    public void add(int index, T data);
    public void remove(T data);
}
