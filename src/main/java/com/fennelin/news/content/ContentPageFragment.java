/*
 * Builds one of three content pages, chosen by the position argument, and slides its title,
 * description and time views in. newInstance stores position and extra as arguments. onCreate
 * reads them and onActivityCreated plays the slide once, while the host calls onPageChanged on
 * later page switches. Only the page at position 2 gets a back image, handled by
 * BackClickListener.
 */
package com.fennelin.news.content;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.activity.PageChangeListener;

public class ContentPageFragment extends BaseFragment implements PageChangeListener {

    /**
     * Taken from the extra bundle's isFromSetting flag; BackClickListener uses it to decide
     * whether to go back to MainActivity.
     */
    boolean fromSetting;
    private int position;
    private int createCount;
    /**
     * Kept so BackClickListener can read the extra bundle later; it is null until onCreate runs.
     */
    Bundle arguments = null;

    /**
     * extra is later handed to MainActivity by BackClickListener; it also tells whether the guide
     * was opened from the settings (isFromSetting).
     */
    public static ContentPageFragment newInstance(int position, Bundle extra) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        arguments.putBundle("extra", extra);
        ContentPageFragment fragment = new ContentPageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    // valueLen 为 1 时从左侧半屏处滑入，否则从右侧整屏处滑入
    private void animateSlide(View l, int valueLen) {
        if (l != null) {
            if (valueLen == 1) {
                // Slides in from half a screen to the left: with a 1080-pixel width, translationX
                // goes from -540 to 0 over 800 ms.
                com.nineoldandroids.animation.ObjectAnimator x = com.nineoldandroids.animation.ObjectAnimator.ofFloat(l, "translationX",
                        -NewsApplication.screenWidth / 2, 0F);
                x.setDuration(800L);
                x.start();
            } else {
                com.nineoldandroids.animation.ObjectAnimator x = com.nineoldandroids.animation.ObjectAnimator.ofFloat(l, "translationX",
                        NewsApplication.screenWidth, 0F);
                x.setDuration(800L);
                x.start();
            }
        }
    }

    @Override
    public void onPageChanged(int index) {
        // getView is null before onCreateView returns and after the view is destroyed, so nothing
        // is animated then.
        View fragRootView = getView();
        if (fragRootView == null) {
            return;
        }

        // The index is unused: each call replays the slide for whichever of these views the layout
        // has, since animateSlide skips ids it does not find.
        animateSlide(fragRootView.findViewById(R.id.title), 1);

        animateSlide(fragRootView.findViewById(R.id.descptre), 2);

        animateSlide(fragRootView.findViewById(R.id.time), 2);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onPageChanged(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        arguments = getArguments();
        position = arguments.getInt("position", 0);
        Log.d("jordan", "currentPosition" + position);
        // The extra bundle must be non-null here, so newInstance callers have to pass one.
        fromSetting = arguments.getBundle("extra").getBoolean("isFromSetting", false);
        createCount++;
    }

    @SuppressLint("CutPasteId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        createCount++;
        // Any position other than 0, 1 or 2 returns a null view, so the fragment then has no UI.
        switch (position) {
            case 0:
                Log.d("jordan", "case currentPosition" + position);
                view = inflater.inflate(R.layout.content_page1, null);
                break;
            case 1:
                view = inflater.inflate(R.layout.content_page2, null);
                break;

            case 2:
                view = inflater.inflate(R.layout.content_page3, null);
                ImageView mLoadingBack = (ImageView) view.findViewById(R.id.loading_back);
                mLoadingBack.setOnClickListener(new BackClickListener(this));
                break;

            default:
                break;
        }
        return view;
    }

}
