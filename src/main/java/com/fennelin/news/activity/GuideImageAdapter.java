/*
 * Supplies GuideActivity's pager with one centre-cropped, full-screen ImageView per entry of
 * guideImageIds, built when the pager asks for a page and removed from the container when the
 * pager drops it.
 */
package com.fennelin.news.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * GuideActivity's pages: one full-screen picture per entry of GuideActivity.guideImageIds.
 */
class GuideImageAdapter extends PagerAdapter {

	final GuideActivity activity;

	GuideImageAdapter(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return GuideActivity.guideImageIds.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so identity is the match.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Position runs from 0 to getCount() - 1, so this index stays inside guideImageIds.
		imageView.setImageResource(GuideActivity.guideImageIds[position]);
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
