/*
 * Refreshes SiteDatabase through NewspaperLoader.syncNewspapers behind a progress dialog:
 * onPreExecute shows the dialog, doInBackground runs the sync, and onPostExecute reloads the
 * fragment on success or shows an error toast, then cancels the dialog.
 */
package com.velnoto.ui.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.velnoto.R;
import com.velnoto.data.SiteDatabase;
import com.velnoto.loaders.NewspaperLoader;

@SuppressWarnings({ "rawtypes", "unchecked" })
final class UpdateTask extends AsyncTask {
	// parent fragment instance
	final GazetelerFragment fragment;
	// progress dialog
	ProgressDialog progressDialog;
	
	UpdateTask(final GazetelerFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	// Any exception, whether opening the database or during the sync, maps to false; the finally
	// block closes the database first when the sync throws.
	private Boolean updateDatabase() {
		try {
			final FragmentActivity activity = this.fragment.getActivity();			
			final SiteDatabase database = new SiteDatabase(activity);
			database.openWritable();
			try {
				NewspaperLoader.syncNewspapers(database);
			}
			finally {
				database.close();
			}			
		}
		catch (Exception e) {			
			return false;
		}			
				
		return true;
	}
		
	@Override
	protected final Object doInBackground(final Object[] params) {		
		return this.updateDatabase();
	}

	@Override
	protected final void onPostExecute(final Object result) {		
		// The screen was left meanwhile: the fragment has no activity for the result, and the dialog went with it.
		if (!this.fragment.isAdded()) {
			return;
		}
		
		// The Boolean from updateDatabase decides between a null-request reload and the error
		// toast.
		if ((Boolean) result) {
			this.fragment.load(this.fragment.getActivity(), null);
		}
		else 
			Toast.makeText(this.fragment.getActivity(), R.string.error_title, Toast.LENGTH_SHORT).show();
		
		this.progressDialog.cancel();
	}

	@Override
	protected final void onPreExecute() {				
		this.progressDialog = ProgressDialog.show(this.fragment.getActivity(), this.fragment.getString(R.string.updating), this.fragment.getString(R.string.please_wait));			
	}

}
