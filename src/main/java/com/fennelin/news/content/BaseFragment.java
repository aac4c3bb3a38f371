/*
 * Fragment base class that starts other activities from the host activity's application context.
 * It copies an optional Bundle into the Intent and applies the same slide-in/slide-out transition,
 * with or without a result request.
 */
package com.fennelin.news.content;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fennelin.news.R;

public class BaseFragment extends Fragment {

	protected void startActivity3(Class<?> cls) {
		startActivity2(cls, null);
	}

	protected void startActivity2(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(getActivity().getApplicationContext(), cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
		// This has to follow the start call so that the transition override applies to the
		// activity just launched.
		getActivity().overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
	}

	protected void startActivityWithResult(Class<?> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent(getActivity().getApplicationContext(), cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
		getActivity().overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
