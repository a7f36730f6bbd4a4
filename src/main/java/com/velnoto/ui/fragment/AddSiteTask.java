/*
 * Sends a user-proposed site to a remote API off the main thread behind a progress dialog, then
 * toasts success or failure. onPreExecute opens the dialog before doInBackground runs submitSite;
 * onPostExecute cancels it and picks the message from the reply.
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

@SuppressWarnings({ "rawtypes", "unchecked" })
final class AddSiteTask extends AsyncTask {
	// parent fragment instance
	final GazetelerFragment fragment;
	// progress dialog
	ProgressDialog progressDialog;
	
	AddSiteTask(final GazetelerFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	// Expects the name at index 0 and the address at index 1; each is Base64-encoded, then
	// URL-encoded because Base64 output can hold +, / and =. Encoding or network failures leave
	// the empty string.
	private static String submitSite(final String ... siteInfo) {
		// result response
		String result = "";
		
		try {
			final String siteName = URLEncoder.encode(Base64.encodeToString(siteInfo[0].getBytes(), Base64.DEFAULT), "UTF-8");										
			final String siteAddress = URLEncoder.encode(Base64.encodeToString(siteInfo[1].getBytes(), Base64.DEFAULT), "UTF-8");											
			final String siteType = URLEncoder.encode("Z3VubHVr", "UTF-8");											
			// prepare api url template
			final String apiUrl = MessageFormat.format("http://api.newsportal.example/MobilJsonNewsInsert/?oper=add&name={0}&url={1}&type={2}", siteName, siteAddress, siteType);											
			// execute request
			result = PageFetcher.fetch(apiUrl);
			
			// Trimming means a reply of "success" followed by whitespace or a newline still
			// matches the exact comparison in onPostExecute.
			if (!TextUtils.isEmpty(result))
				result = result.trim();
		}
		catch (UnsupportedEncodingException e) {}
		catch (IOException e) {}

		return result;
	}
	
	@Override
	protected final Object doInBackground(final Object[] params) {		
		return submitSite((String[]) params);
	}

	@Override
	protected final void onPostExecute(final Object result) {		
		// The screen was left meanwhile: the fragment has no activity for the result, and the dialog went with it.
		if (!this.fragment.isAdded()) {
			return;
		}
		// Only the exact reply "success" counts; any other text, including the empty string from a
		// failed request, shows the failure message.
		final String resultMessage = (((String) result).equals("success")) ? this.fragment.getString(R.string.dialog_addsite_success) : this.fragment.getString(R.string.dialog_addsite_fail);
		
		this.progressDialog.cancel();			
		Toast.makeText(this.fragment.getActivity(), resultMessage, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected final void onPreExecute() {				
		this.progressDialog = ProgressDialog.show(this.fragment.getActivity(), this.fragment.getString(R.string.dialog_addsite_sending), this.fragment.getString(R.string.please_wait));			
	}

}
