/*
 * Dismiss listener installed by showFailureAndDismiss; it forwards the dialog's close to the
 * LoadingDialog's dismissCallback.
 */
package com.fennelin.news.comment;

import android.content.DialogInterface;

class FailureDismissListener implements DialogInterface.OnDismissListener {

    final LoadingDialog owner;

    FailureDismissListener(LoadingDialog owner) {
        this.owner=owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Installed only when dismissCallback was non-null at the time showFailureAndDismiss ran.
        owner.dismissCallback.onAction();
    }
}
