package com.fennelin.news.waterfall.lib.internal;

import android.database.DataSetObserver;
import android.os.Parcelable;

/**
 * Keeps the adapter view's item counts, dirty flag and sync state in step with its adapter. State
 * saved on invalidation is restored once data comes back.
 */
class AdapterDataObserver extends DataSetObserver {
    final PLA_AdapterView adapterView;
    private Parcelable savedState = null;

    AdapterDataObserver(PLA_AdapterView adapterView) {
        this.adapterView = adapterView;
    }

    @Override
    public void onChanged() {
        adapterView.dataChanged = true;
        adapterView.oldItemCount = adapterView.itemCount;
        adapterView.itemCount = adapterView.getAdapter().getCount();

        // Detect the case where a cursor that was previously invalidated has
        // been repopulated with new data.
        if (adapterView.getAdapter().hasStableIds() && savedState != null
                && adapterView.oldItemCount == 0 && adapterView.itemCount > 0) {
            // Restores only when ids are stable and the count goes from 0 to more than 0. The
            // saved state is then dropped so later changes sync normally.
            adapterView.onRestoreInstanceState(savedState);
            savedState = null;
        } else {
            adapterView.rememberSyncState();
        }

        adapterView.checkFocus();

        // handle data changes
        adapterView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        adapterView.dataChanged = true;
        if (adapterView.getAdapter().hasStableIds()) {
            // Remember the current state for the case where our hosting
            // activity is being stopped and later restarted
            savedState = adapterView.onSaveInstanceState();
        }

        // Clear out old data
        adapterView.oldItemCount = adapterView.itemCount;
        // After invalidation the view is treated as empty with sync off until onChanged reports
        // new data.
        adapterView.itemCount = 0;
        adapterView.needSync = false;

        adapterView.checkFocus();

        // handle data changes
        adapterView.requestLayout();
    }
}
