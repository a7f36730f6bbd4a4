/*
 * Turns an ErrorRequest into a FragmentLoadInfo that carries the request's fragment and inner
 * request, with no network or database access.
 */
package com.velnoto.loaders;

import android.content.Context;

import com.velnoto.loaders.request.ErrorRequest;
import com.velnoto.loaders.request.FragmentRequest;
import com.velnoto.ui.model.FragmentLoadInfo;

public final class ArticleItemLoader implements Loader<Object, FragmentRequest> {
    @Override
    public Object load(Context context, FragmentRequest omit) {
        // The argument must be an ErrorRequest at runtime; any other FragmentRequest subtype
        // throws ClassCastException here.
        ErrorRequest request = (ErrorRequest) omit;

        FragmentLoadInfo loadInfo = new FragmentLoadInfo();
        loadInfo.fragment = request.fragment;
        loadInfo.request = request.request;
        return loadInfo;
    }
}
