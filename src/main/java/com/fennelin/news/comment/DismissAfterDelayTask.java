/*
 * Closes a LoadingDialog half a second after a success or failure has been shown. The wait runs on
 * a background thread, then onPostExecute on the main thread dismisses the dialog and puts back
 * its loading icon and text.
 */
package com.fennelin.news.comment;

import android.os.AsyncTask;
import android.os.SystemClock;

class DismissAfterDelayTask extends AsyncTask<String,Void,Long> {

    final LoadingDialog owner;

    DismissAfterDelayTask(LoadingDialog owner) {
        this.owner=owner;
    }

    @Override
    protected Long doInBackground(String... strings) {
        SystemClock.sleep(500);
        return null;
    }

    @Override
    protected void onPostExecute(Long aLong) {
        super.onPostExecute(aLong);
        // Dismissing first fires any listener installed by showSuccessAndDismiss or
        // showFailureAndDismiss, then the loading state is restored.
        owner.dismiss();
        owner.showLoading();
    }

}
