/*
 * Supplies the home pager's pages and tab titles from the owner's channels list, with the channel
 * key as each tab's title. getItemPosition reports every page as changed and saveState keeps
 * nothing, so each notifyDataSetChanged rebuilds the pages from the current list.
 */
package com.fennelin.news.content;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.fennelin.news.bean.ChannelBean;

class ChannelPagerAdapter extends FragmentStatePagerAdapter {
    final HomeFragment owner;

    public ChannelPagerAdapter(HomeFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // A null list, as before the owner has loaded channels, gives an empty pager.
        if (owner.channels != null) {
            return owner.channels.size();
        } else {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The value "pic" gets the picture page; any other value gets a news list for that value,
        // with refreshPoster called before the page is returned.
        if (((ChannelBean) owner.channels.get(position)).value.equals("pic")) {
            return PicChannelFragment.newInstance();
        } else {
            NewsListFragment newsListFragment = NewsListFragment.newInstance((((ChannelBean) owner.channels
                    .get(position)).value));
            newsListFragment.refreshPoster();
            return newsListFragment;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment page = (Fragment) super.instantiateItem(container, position);
        // A page rebuilt after destroyItem starts fresh too: the state kept for it would bring back
        // its "not visible" hint over the one the pager gives, and the list would never load.
        if (!page.isAdded()) {
            page.setInitialSavedState(null);
        }
        return page;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate each page on notifyDataSetChanged.
        return POSITION_NONE;
    }


    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((ChannelBean) owner.channels.get(position)).key;
    }
}
