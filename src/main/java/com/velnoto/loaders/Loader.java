/*
 * Common contract for loaders: build a result from a Context and a FragmentRequest subtype,
 * possibly failing with IOException or JSONException.
 */
package com.velnoto.loaders;

import android.content.Context;

import com.velnoto.loaders.request.FragmentRequest;

import java.io.IOException;

import org.json.JSONException;

public interface Loader<T, K extends FragmentRequest> {
    T load(Context context, K request) throws IOException, JSONException;
}
