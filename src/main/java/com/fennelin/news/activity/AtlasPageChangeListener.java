/*
 * Keeps the photo gallery's views in step with the pager. When an image page is selected, it
 * refreshes the page counter, the title and the caption. On the page just past the last image, it
 * hides the bottom panels and the collect and download buttons and shows the extra text instead.
 * Only onPageSelected does any work. Every view and data field it touches belongs to the
 * AtlasActivity passed in.
 */
package com.fennelin.news.activity;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

/**
 * Page change listener.
 */
class AtlasPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // Nothing to do.
    }

    @Override
    public void onPageSelected(int position) {
        // Nothing changes until both the picture data and the news info are loaded. Until then,
        // selecting a page leaves every view as it was.
        if (activity.currentPic != null && activity.newsInfo != null) {
            // Positions 0 to size-1 are image pages. Any higher position is treated as a non-image
            // page.
            if (position < activity.currentPic.img_urls.size()) {
                // The counter is 1-based and read from the pager's current item. On the third of
                // five images it shows "3" and "/5".
                activity.pageIndexText.setText(""
                        + (activity.imagePager.getCurrentItem() + 1));
                activity.pageTotalText.setText("/"
                        + activity.currentPic.img_urls.size());
                activity.titleText.setText(activity.newsInfo.getTitle());

                // Remove spaces from the caption before checking whether it
                // is empty.
                String caption = ((String) activity.instructions
                        .get(activity.imagePager.getCurrentItem()))
                        .replaceAll(" +", "");
                // A caption made only of spaces is now empty, so the news title fills the caption
                // view instead.
                if (TextUtils.isEmpty(caption)) {
                    activity.captionText.setText(activity.newsInfo.getTitle());
                } else {
                    activity.captionText.setText(caption);
                }
                // Show the title layout while the top bar is visible.
                if (activity.topBarLayout.getVisibility() == View.VISIBLE) {
                    activity.titleLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // On a non-image page a hidden top bar is brought back with topOutAnim, so it
                // cannot stay hidden there.
                if (activity.topBarLayout.getVisibility() != View.VISIBLE) {
                    Log.i("at", "显示");
                    activity.topBarLayout.startAnimation(activity.topOutAnim);
                    activity.topBarLayout.setVisibility(View.VISIBLE);
                }
            }
            // This matches exactly the page one past the last image, and only when subjectPicList
            // is set. It hides the bottom layout, scroll view, info layout and toolbar together,
            // and shows extraText. It hides the collect button and makes download INVISIBLE, so
            // that button keeps its layout space.
            if (activity.currentPic.subjectPicList != null
                    && activity.currentPic.img_urls != null
                    && activity.currentPic.img_urls.size() == position) {// 如果是有图集时
                if (activity.bottomLayout.getVisibility() == View.VISIBLE) {
                    activity.bottomLayout.setVisibility(View.GONE);
                    activity.scrollView.setVisibility(View.GONE);
                    activity.infoLayout.setVisibility(View.GONE);
                    activity.toolbar.setVisibility(View.GONE);
                }
                if (activity.extraText.getVisibility() == View.GONE) {
                    activity.extraText.setVisibility(View.VISIBLE);
                }
                if (activity.collectButton.getVisibility() == View.VISIBLE) {
                    activity.collectButton.setVisibility(View.GONE);
                }
                if (activity.downloadButton.getVisibility() == View.VISIBLE) {
                    activity.downloadButton.setVisibility(View.INVISIBLE);
                }
            } else {
                // Back on an image page the same views are restored. Each view is changed only if
                // it is in the state the extra page left it in, so views that are already shown
                // are not set again.
                if (activity.currentPic.img_urls != null
                        && activity.currentPic.img_urls.size() > position) {
                    if (activity.bottomLayout.getVisibility() == View.GONE) {
                        activity.bottomLayout.setVisibility(View.VISIBLE);
                        activity.scrollView.setVisibility(View.VISIBLE);
                        activity.infoLayout.setVisibility(View.VISIBLE);
                        activity.toolbar.setVisibility(View.VISIBLE);
                    }
                    if (activity.downloadButton.getVisibility() == View.INVISIBLE) {
                        activity.downloadButton.setVisibility(View.VISIBLE);
                    }
                    if (activity.extraText.getVisibility() == View.VISIBLE) {
                        activity.extraText.setVisibility(View.GONE);
                    }
                    if (activity.collectButton.getVisibility() == View.GONE) {
                        activity.collectButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Nothing to do.
    }

    final AtlasActivity activity;

    AtlasPageChangeListener(AtlasActivity c) {
        activity = c;
    }
}
