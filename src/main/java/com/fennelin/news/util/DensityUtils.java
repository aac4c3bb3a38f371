package com.fennelin.news.util;

import android.content.Context;

import com.fennelin.news.NewsApplication;

public class DensityUtils {

    /**
     * dp to pixels by the screen density that NewsApplication stored, rounded to the nearest pixel.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * NewsApplication.screenDensity + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Pixels to dp, rounded to the nearest dp.
     */
    public static int toDip(int px) {
        return (int) (px / NewsApplication.screenDensity + 0.5f);
    }
}
