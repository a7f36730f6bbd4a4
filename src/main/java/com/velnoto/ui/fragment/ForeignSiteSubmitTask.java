/*
 * Background task that submits a new foreign news site to a remote service. onPreExecute shows a
 * progress dialog on the UI thread. doInBackground sends the name and address in a GET request's
 * query string and returns the service's trimmed reply. onPostExecute closes the dialog and shows
 * a toast with a success or failure message.
 */
package com.velnoto.ui.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.velnoto.R;
import com.velnoto.data.PageFetcher;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;

final class ForeignSiteSubmitTask extends AsyncTask {
    ProgressDialog progressDialog;
    final YabanciGazetelerFragment fragment;

    ForeignSiteSubmitTask(YabanciGazetelerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * params[0] goes into the name parameter and params[1] into the url parameter. getBytes uses
     * the platform's default charset.
     */
    private static String submitSite(String... params) {
        // The reply stays empty when either exception is caught, and that later counts as a
        // failure.
        String response = "";

        try {
            // Each value is Base64-encoded with Base64.DEFAULT (which adds a trailing newline)
            // and then URL-encoded, so any character survives the query string. The type value is
            // fixed.
            response = PageFetcher.fetch(MessageFormat.format("http://api.news-service.example/MobilJsonNewsInsert/?oper=add&name={0}&url={1}&type={2}", URLEncoder.encode(Base64.encodeToString(params[0].getBytes(), Base64.DEFAULT), "UTF-8"), URLEncoder.encode(Base64.encodeToString(params[1].getBytes(), Base64.DEFAULT), "UTF-8"), URLEncoder.encode("eWFiYW5jaQ==", "UTF-8")));
            // Trimming lets a reply such as "success\n" match the exact "success" check in
            // onPostExecute.
            if (!TextUtils.isEmpty(response)) {
                response = response.trim();
            }
        } catch (UnsupportedEncodingException e) {
            ;
        } catch (IOException e) {
            ;
        }

        return response;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The arguments are passed through as strings; the task treats the first as the name and
        // the second as the address.
        return submitSite((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The screen was left meanwhile: the fragment has no activity for the result, and the dialog went with it.
        if (!this.fragment.isAdded()) {
            return;
        }
        String message;
        // Only an exact "success" reply counts as success; an empty reply, or any other text,
        // shows the failure message.
        if (((String) result).equals("success")) {
            message = this.fragment.getString(R.string.dialog_addsite_success);
        } else {
            message = this.fragment.getString(R.string.dialog_addsite_fail);
        }

        // The dialog is created in onPreExecute, which always runs before onPostExecute, so the
        // field is set by the time it is cancelled here.
        this.progressDialog.cancel();
        Toast.makeText(this.fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected final void onPreExecute() {
        // The dialog is stored in a field so that onPostExecute can close it.
        this.progressDialog = ProgressDialog.show(this.fragment.getActivity(), this.fragment.getString(R.string.dialog_addsite_sending), this.fragment.getString(R.string.please_wait));
    }
}
