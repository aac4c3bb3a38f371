package com.fennelin.news.waterfall.lib.internal;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view group whose children come from an Adapter. Positions count every adapter entry,
 * headers and footers included. AdapterDataObserver keeps itemCount, dataChanged and the sync
 * state in step with the adapter.
 */
public abstract class PLA_AdapterView<T extends Adapter> extends ViewGroup {

    public static final int INVALID_POSITION = -1;

    // Adapter position of the first attached child.
    int firstPosition = 0;
    boolean dataChanged;
    int oldItemCount;
    int itemCount;
    // When set, the next layout starts at syncPosition with its top at syncTop.
    boolean needSync;
    int syncPosition;
    int syncTop;

    private OnItemClickListener onItemClickListener;

    public PLA_AdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Calls the item click listener, if any, and reports whether there was one.
     */
    public boolean performItemClick(View view, int position, long id) {
        if (onItemClickListener != null) {
            playSoundEffect(android.view.SoundEffectConstants.CLICK);
            onItemClickListener.onItemClick(this, view, position, id);
            return true;
        }
        return false;
    }

    public int getCount() {
        return itemCount;
    }

    public int getFirstVisiblePosition() {
        return firstPosition;
    }

    public int getLastVisiblePosition() {
        return firstPosition + getChildCount() - 1;
    }

    /**
     * Keeps the first attached position and its top, so a data change re-lays the list out where
     * it was.
     */
    void rememberSyncState() {
        if (getChildCount() > 0) {
            needSync = true;
            syncPosition = firstPosition;
            syncTop = getChildAt(0).getTop();
        }
    }

    /**
     * The list takes focus only while it has items.
     */
    void checkFocus() {
        T adapter = getAdapter();
        boolean focusable = adapter != null && adapter.getCount() > 0;
        setFocusableInTouchMode(focusable);
        setFocusable(focusable);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }
}
