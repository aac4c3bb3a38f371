/*
 * Backs the emoji ViewPager with a single page that holds a grid of all the emoji. Building the
 * page inflates its layout, attaches FaceGridAdapter for the cells and FaceItemClickListener for
 * taps, and adds the page to the container before returning it.
 */
package com.fennelin.news.comment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.fennelin.news.R;

//初始化表情面板
class FacePagerAdapter extends PagerAdapter {
    final CommentDialog2 owner;

    FacePagerAdapter(CommentDialog2 owner) {
        this.owner=owner;
    }

    @Override
    public int getCount() {
        // A single page, so the whole emoji set shares one grid.
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key object returned by instantiateItem is the page view itself, so matching is by
        // identity.
        return view==o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View faceRootView=owner.inflater.inflate(R.layout.comment_face_page_layout, container, false);
        GridView faceView=(GridView)faceRootView.findViewById(R.id.comment_face_gridview);
        faceView.setAdapter(new FaceGridAdapter(owner));
        faceView.setOnItemClickListener(new FaceItemClickListener(this));
        container.addView(faceRootView);
        return faceRootView;
    }
}
