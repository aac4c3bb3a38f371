/*
 * Handles the parsed /vcheck.m reply for UpdateManager. It dismisses the loading dialog and stores
 * the bean on the manager. It then shows the update dialog, an up-to-date toast or the server's
 * message, depending on the status and need fields.
 */
package com.fennelin.news.support;

import android.util.Log;

import com.android.volley.Response;
import com.fennelin.news.R;
import com.fennelin.news.bean.UpdateBean;
import com.fennelin.news.util.ToastUtils;

class UpdateResponseListener implements Response.Listener<UpdateBean> {
    final UpdateManager manager;

    UpdateResponseListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(UpdateBean updateBean) {
        Log.d("update result : ", "updateBean : " + updateBean);

        // When the activity is gone or finishing, the method returns before the loading dialog is
        // dismissed.
        if (manager.activity == null || manager.activity.isFinishing()) return;

        // 取消
        if (manager.showProgress && manager.progressDialog != null)
            manager.progressDialog.dismiss();

        if (null == updateBean) {
            // A null body is treated as up to date, and the toast shows even when showProgress is
            // false.
            ToastUtils.showToastRes(R.string.newest_version);
            return;
        }
        manager.updateBean = updateBean;

        // 是否需要更新 =1有更新 =0无更新
        int need = updateBean.need;
        // 是否成功获取更新信息
        int status = updateBean.status;

        // status 1 with need 1 opens the dialog. status 1 with need 0 shows a toast only when
        // showProgress was set. status 0 shows the server's msg, and any other status does
        // nothing.
        if (status == 1) {

            if (need == 1) {
                if (!manager.activity.isFinishing())
                    manager.showUpdateDialog(updateBean);
            } else if (manager.showProgress) {
                if (need == 0) {
                    ToastUtils.showToastRes(R.string.newest_version);
                }
            }

        } else if (status == 0) {

            ToastUtils.showToast(updateBean.msg);
        }
    }
}
