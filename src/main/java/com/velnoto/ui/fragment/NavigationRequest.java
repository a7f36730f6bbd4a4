/*
 * Bundles the arguments of one showFragment call into a single Message object, from which
 * NavigationHandler reads the fragment, its request and the back-stack flag.
 */
package com.velnoto.ui.fragment;

import android.support.v7.app.AppCompatActivity;

import com.velnoto.loaders.request.FragmentRequest;

final class NavigationRequest {
	// container member fields
	final FragmentNavigator navigator;
	AppCompatActivity activity;
	LoadableFragment fragment;
    FragmentRequest request;
	boolean addToBackStack;
	
	public NavigationRequest(final FragmentNavigator navigator, final AppCompatActivity activity, final LoadableFragment fragment, final FragmentRequest request, final boolean addToBackStack) {
		this.navigator = navigator;		
		this.activity = activity;
		this.fragment = fragment;
		this.request = request;
		this.addToBackStack = addToBackStack;
	}
	
}
