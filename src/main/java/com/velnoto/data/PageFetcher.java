/*
 * Runs blocking HTTP GET requests through one shared OkHttp client, builds the query string from a
 * request's parameters and decodes the body with the charset the response declares. It also
 * reports whether the active network is mobile data. Calls block, so they cannot run on Android's
 * main thread.
 */
package com.velnoto.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.internal.Util;
import com.velnoto.loaders.request.FragmentRequest;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Set;

public final class PageFetcher {
	/**
	 * A single static client lets every fetch reuse its connection pool.
	 */
	private static final OkHttpClient client = new OkHttpClient();
	
	public static String fetch(String address) throws IOException {
		// A null request adds no query string.
		return fetchWithParams(address, null);
	}
	
	public static String fetchWithParams(String address, FragmentRequest request) throws IOException {
		StringBuilder uri = new StringBuilder(address);
		if (request != null) {
			Set<Map.Entry<String,String>> params = request.getParams().entrySet();
			if ( ! params.isEmpty()) {
				uri.append("?");
			}
			for (Map.Entry<String, String> e : params) {
				uri.append(e.getKey()).append("=").append(URLEncoder.encode(e.getValue(), "UTF-8"));
				uri.append("&");
			}
		}
		address = uri.toString();
		
		Request req = new Request.Builder().url(address).build();
		Response r = client.newCall(req).execute();
		// The whole body is read into memory before decoding.
		byte[] body = r.body().bytes();
		MediaType ct = r.body().contentType();
		// Fall back to the library's default charset when the content type names none
		Charset charset = Util.UTF_8;
		if (ct != null && ct.charset() != null) {
			charset = ct.charset();
		}
		return new String(body, charset.name());
	}
	
    /**
     * Returns false when there is no active network, and true only when the active one is of
     * mobile type.
     */
    public static boolean isOnMobileData(Context context) {
    	ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = manager.getActiveNetworkInfo();
        return netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

}
