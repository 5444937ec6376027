/*
 * Fills a two-column grid of branch items, each with a title and a thumbnail image. The
 * constructor works out one image size for every cell. getView in the base class creates a Holder
 * once per inflated row, and setLogic refills it for each position.
 */
package com.pribebex.calculator.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribebex.calculator.entity.BranchBean;
import com.pribebex.calculator.utils.ImageLoaderUtils;
import com.pribebex.calculator.utils.Utils;
import com.lhxs.calc.R;

import java.util.List;

public class BranchAdapter extends MSBaseAdapter<BranchBean.Data> {

	private float mScale;
	private int mWidth;
	private boolean mShowText;
	
	public BranchAdapter(Context context, List<BranchBean.Data> dataList, float scale, boolean showText) {
		super(context, dataList);
		mScale = scale;
		int padding = context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
		// The cell width is half the first value from getScreen, after taking off the padding on
		// both sides. For example, 1080 with a 30 px dp_10 gives (1080 - 60) / 2 = 510.
		mWidth = (Utils.getScreen(context)[0] - padding * 2) / 2;
		mShowText = showText;
	}

	@Override
	protected MSHolder createHolder(View view) {
		return new Holder().initUI(view);
	}

	@Override
	protected void setLogic(final int position, final View view, MSHolder holder) {
		final Holder logicHolder = (Holder) holder;
		logicHolder.mTvTitle.setText(mDataList.get(position).getTitle());
		ImageLoaderUtils.display(logicHolder.mIvContent, mDataList.get(position).getThumb());
	}

	@Override
	protected int getItemLayout() {
		return R.layout.item_branch;
	}
	
	private class Holder implements MSHolder {

		private ImageView mIvContent;
		private TextView mTvTitle;
		
		@SuppressWarnings("deprecation")
		@Override
		public MSHolder initUI(View view) {
			mIvContent = (ImageView) view.findViewById(R.id.itemIvContent);
			mTvTitle = (TextView) view.findViewById(R.id.itemTvTitle);
			// Hiding the title only changes its visibility; setLogic still sets its text.
			mTvTitle.setVisibility(mShowText ? View.VISIBLE : View.GONE);
			
			// The height is the width times the scale. For example, 510 * 25/28 = 455.36, which
			// becomes 455. These params are set only when a row is inflated, and recycled rows
			// keep them.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, (int) (mWidth * mScale));
			mIvContent.setLayoutParams(layoutParams);

			return this;
		}
		
	}
}
