/*
 * Fills a two-column grid of honour categories, each with a name and an image, reusing the branch
 * item layout. The constructor fixes the width, and the scale passed in fixes the height. The base
 * getView creates a Holder per inflated row, and setLogic binds each position's catname and image.
 */
package com.pribebex.calculator.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribebex.calculator.entity.HonourBean;
import com.pribebex.calculator.utils.ImageLoaderUtils;
import com.pribebex.calculator.utils.Utils;
import com.lhxs.calc.R;

import java.util.List;

public class HonourAdapter extends MSBaseAdapter<HonourBean.Data> {

	private float mScale;
	private int mWidth;
	
	public HonourAdapter(Context context, List<HonourBean.Data> dataList, float scale) {
		super(context, dataList);
		mScale = scale;
		int padding = context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
		// The width is half of (getScreen()[0] minus twice dp_10). For example, 1080 and 30 give
		// 510.
		mWidth = (Utils.getScreen(context)[0] - padding * 2) / 2;
	}

	@Override
	protected MSHolder createHolder(View view) {
		return new Holder().initUI(view);
	}

	@Override
	protected void setLogic(final int position, final View view, MSHolder holder) {
		final Holder logicHolder = (Holder) holder;
		logicHolder.mTvTitle.setText(mDataList.get(position).getCatname());
		ImageLoaderUtils.display(logicHolder.mIvContent, mDataList.get(position).getImage());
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
			
			// The height comes from the width times mScale, truncated. With a scale of 113/180 and
			// a width of 510, that is 320.16, so 320. The size is set once per inflated view.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, (int) (mWidth * mScale));
			mIvContent.setLayoutParams(layoutParams);

			return this;
		}
		
	}
}
