/*
 * Retries a failed fragment load on click by passing the stored fragment and request back to the
 * error fragment's listener; with no listener set, the click does nothing.
 */
package com.velnoto.ui.fragment;

import android.view.View;

import com.velnoto.ui.model.FragmentLoadInfo;

final class ErrorRetryListener implements View.OnClickListener {
	
	final ErrorFragment errorFragment;
	final FragmentLoadInfo errorData;
	
	ErrorRetryListener(ErrorFragment errorFragment, FragmentLoadInfo errorData) {
		this.errorFragment = errorFragment;
		this.errorData = errorData;
	}
	
	@Override
	public final void onClick(View view) {
		if(errorFragment.listener != null) {
			errorFragment.listener.onFragmentLoad(errorData.fragment, errorData.request);
		}
	}

}
