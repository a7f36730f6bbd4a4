/*
 * Loads a LoadableFragment's data in the background through the Loader the fragment creates, then
 * updates its view on the UI thread. The result is stored in the fragment's uiObject; on success
 * the loading spinner is hidden, contentView shown, onLoad called and loaded set, while an
 * exception instead routes its message to onError.
 */
package com.velnoto.ui.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.velnoto.R;
import com.velnoto.loaders.Loader;

@SuppressWarnings({ "rawtypes", "unchecked" })
final class FragmentLoadTask extends AsyncTask {
	// related fragment instance
	final LoadableFragment fragment;
	// application context object
	final Context context;
	// indicates that if worker thread is error state
	boolean failed = false;
	// error message itself
	String errorMessage;
	
	FragmentLoadTask(final LoadableFragment fragment, final Context context) {
		super();
		this.fragment = fragment;
		this.context = context;
	}
	
	private Object loadData() {
		Object loadResult = null;
		final Loader worker = this.fragment.onCreateWorker();
		
		// With no worker the result is null and not a failure, so onLoad still runs with null.
		if (worker != null) {
			try {
				this.fragment.uiObject = worker.load(this.context, this.fragment.lastParam);
				loadResult = this.fragment.uiObject;
			}
			catch (Exception e) {
				this.failed = true;
				this.errorMessage = e.getMessage();
			}
		}
		
		return loadResult;
	}
		
	@Override
	protected final Object doInBackground(final Object[] params) {		
		return this.loadData();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		if (failed) {
			this.fragment.onError(this.errorMessage);
		}
		else {			
			final View view = this.fragment.getView();
			
			if (view != null) {
				final View loadingView = view.findViewById(R.id.loading_fragment_progress);
				loadingView.setVisibility(View.GONE);
				
				if (this.fragment.contentView != null) {
					this.fragment.contentView.setVisibility(View.VISIBLE);
				}
				
				this.fragment.onLoad(this.fragment.contentView, result);
			}
			
			// Set even when the view is gone and onLoad was skipped.
			this.fragment.loaded = true;
		}
	}

}
