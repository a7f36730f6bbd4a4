/*
 * Pairs the fragment whose load failed with its original request, so a retry can pass that request
 * back. It adds no parameters, so getParams returns the empty default.
 */
package com.velnoto.loaders.request;

import com.velnoto.ui.fragment.LoadableFragment;

/**
 * The fragment whose load failed and the request to repeat on retry.
 */
public final class ErrorRequest extends FragmentRequest {
    public final LoadableFragment fragment;
    public final FragmentRequest request;

    public ErrorRequest(LoadableFragment fragment, FragmentRequest request) {
        this.fragment = fragment;
        this.request = request;
    }
}
