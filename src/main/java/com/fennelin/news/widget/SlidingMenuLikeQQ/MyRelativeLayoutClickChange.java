/*
 * Turns a row of text and icon children into one menu button whose look follows its pressed state.
 * The constructor installs a click listener that forwards the row's view id to the
 * OnMenuItemClickListener. setPressed passes only real changes of state to showPressed, which
 * saves the children's colours and icon on press and puts them back on release. The values from
 * setColorsAndIcons are the pressed look and the fallbacks for when nothing was saved.
 */
package com.fennelin.news.widget.SlidingMenuLikeQQ;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A side-menu entry: while pressed its texts take the pressed colour and its icon the pressed
 * icon, and on release they get back what they showed before. A tap reports the entry's id.
 */
public class MyRelativeLayoutClickChange extends RelativeLayout {

    private OnMenuItemClickListener listener;
    private boolean intercept;
    private int normalColor, pressedColor;
    private Drawable normalIcon, pressedIcon;
    // What the children showed before the press.
    private int[] savedColors;
    private Drawable savedIcon;

    public MyRelativeLayoutClickChange(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so setOnMyClickListener may come before or
                // after construction; with no listener a tap does nothing.
                if (listener != null) {
                    listener.onMenuItemClick(getId());
                }
            }
        });
    }

    public void setOnMyClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void setColorsAndIcons(int normalColor, int pressedColor, Drawable normalIcon, Drawable pressedIcon) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.normalIcon = normalIcon;
        this.pressedIcon = pressedIcon;
    }

    /**
     * With true the entry takes the touches of its children, so all of it acts as one button.
     */
    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Without this comparison a repeated setPressed(true) would save the already pressed
        // colours over the saved normal ones, and the release would then keep the pressed look.
        boolean was = isPressed();
        super.setPressed(pressed);
        if (pressed != was) {
            showPressed(pressed);
        }
    }

    private void showPressed(boolean pressed) {
        ImageView icon = null;
        // savedColors gets one slot per TextView child, indexed in child order; only the first
        // ImageView counts as the icon.
        int textCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                textCount++;
            } else if (icon == null && child instanceof ImageView) {
                icon = (ImageView) child;
            }
        }
        // Only a press records state; a release reads whatever the last press saved.
        if (pressed) {
            savedColors = new int[textCount];
            savedIcon = icon != null ? icon.getDrawable() : null;
        }
        int t = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                TextView text = (TextView) child;
                if (pressed) {
                    savedColors[t] = text.getCurrentTextColor();
                    text.setTextColor(pressedColor);
                } else {
                    // If no press was recorded, or a text was added after the press so its index
                    // passes the array, normalColor is used: with two colours saved, a third text
                    // gets normalColor.
                    text.setTextColor(savedColors != null && t < savedColors.length ? savedColors[t] : normalColor);
                }
                t++;
            }
        }
        if (icon != null) {
            if (pressed) {
                // With no pressedIcon the icon keeps its picture while pressed.
                if (pressedIcon != null) {
                    icon.setImageDrawable(pressedIcon);
                }
            } else {
                // normalIcon is the fallback when the icon had no drawable at press time.
                icon.setImageDrawable(savedIcon != null ? savedIcon : normalIcon);
            }
        }
    }
}
