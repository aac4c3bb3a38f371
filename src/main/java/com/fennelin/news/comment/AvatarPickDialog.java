package com.fennelin.news.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.fennelin.news.R;
import com.fennelin.news.activity.AccountManageActivity;

import java.io.File;

/**
 * Picks the source of a new avatar for AccountManageActivity: the camera writes to its tmpDir and
 * answers request 14251, the gallery answers 14252; the activity crops either one.
 */
public class AvatarPickDialog extends TwoButtonDialog implements TwoButtonDialogListener {

	private final Activity activity;

	public AvatarPickDialog(Activity activity) {
		super(activity);
		this.activity = activity;
		setMessage("设置头像");
		setPositiveButton("拍照", this);
		setNegativeButton("从相册选择", this);
	}

	@Override
	public void onButtonClick(Dialog dialog, int buttonId) {
		dismiss();
		if (buttonId == R.id.left_button) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AccountManageActivity.tmpDir)));
			activity.startActivityForResult(intent, 14251);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			activity.startActivityForResult(intent, 14252);
		}
	}
}
