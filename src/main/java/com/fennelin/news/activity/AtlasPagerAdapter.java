/*
 * Pager adapter that turns the activity's Pic into one PicFragment page per image URL. It adds one
 * extra trailing page when a subject picture list exists and the activity is not in its second
 * mode. Each page creation also updates the activity's last and furthest-read positions.
 */
package com.fennelin.news.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fennelin.news.bean.Pic;
import com.fennelin.news.content.PicFragment;

class AtlasPagerAdapter extends FragmentStatePagerAdapter {

    private Pic pic;
    final AtlasActivity activity;

    public AtlasPagerAdapter(AtlasActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    public void setPic(Pic pic) {
        this.pic = pic;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 5 image URLs and a non-empty subjectPicList give 6 pages, or 5 when isSecond is
        // set; a null pic gives 0.
        int data = 0;
        if (pic != null) {
            data += pic.img_urls.size();
            if (pic.subjectPicList != null && pic.subjectPicList.size() > 0) {
                if (activity.isSecond) {
                    return data;
                }
                data += 1;
            }
        }
        return data;
    }

    @Override
    public Fragment getItem(int position) {
        activity.lastPosition = position;
        // readCount keeps the largest position requested so far, so going back to an earlier page
        // never lowers it.
        activity.readCount = activity.readCount < position ? position : activity.readCount;
        PicFragment fragment = PicFragment.newInstance(pic, position, activity.newsInfo, activity.channelValue);
        fragment.setListener(activity.clickHandler);
        return fragment;
    }

}
