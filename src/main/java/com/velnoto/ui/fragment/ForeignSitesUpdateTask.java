/*
 * Background task that refreshes the foreign newspaper list stored in SiteDatabase through
 * ForeignNewspaperLoader. A progress dialog is shown before the work starts. Afterwards the task
 * either reloads the fragment's list or shows an error toast, and then closes the dialog.
 */
package com.velnoto.ui.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.velnoto.R;
import com.velnoto.data.SiteDatabase;
import com.velnoto.loaders.ForeignNewspaperLoader;

final class ForeignSitesUpdateTask extends AsyncTask {
    ProgressDialog progressDialog;
    final YabanciGazetelerFragment fragment;

    ForeignSitesUpdateTask(YabanciGazetelerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The method returns true only if opening the database and the sync both finish without an
     * exception.
     */
    private Boolean syncSites() {
        try {
            FragmentActivity activity = this.fragment.getActivity();
            SiteDatabase database = new SiteDatabase(activity);
            // The connection must be writable, because the sync writes to the database it is
            // given.
            database.openWritable();

            try {
                ForeignNewspaperLoader.syncForeignNewspapers(database);
            } finally {
                // The finally block closes the database even when the sync throws, before the
                // catch below turns that into false.
                database.close();
            }
        } catch (Exception e) {
            // Any exception, whether from the constructor, openWritable or the sync, is reported
            // only as false.
            return false;
        }

        return true;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return syncSites();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The screen was left meanwhile: the fragment has no activity for the result, and the dialog went with it.
        if (!this.fragment.isAdded()) {
            return;
        }
        // The Boolean from syncSites decides the outcome: true reloads the list, false shows the
        // error_title string as a toast.
        if ((Boolean) result) {
            this.fragment.load(this.fragment.getActivity(), null);
        } else {
            Toast.makeText(this.fragment.getActivity(), R.string.error_title, Toast.LENGTH_SHORT).show();
        }

        // The dialog is cancelled after either outcome.
        this.progressDialog.cancel();
    }

    @Override
    protected final void onPreExecute() {
        // The dialog is shown on the UI thread before doInBackground starts, and it is kept in a
        // field for onPostExecute.
        this.progressDialog = ProgressDialog.show(this.fragment.getActivity(), this.fragment.getString(R.string.updating), this.fragment.getString(R.string.please_wait));
    }
}
