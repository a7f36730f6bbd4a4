package com.velnoto.ui.fragment;

import com.velnoto.loaders.request.FragmentRequest;

/** Fragment callback methods */
public interface FragmentCallback {

	/**
	 * Callbacks from fragments to their host.
	 */
	void onFragmentReady(final LoadableFragment fragment);
	
	void onFragmentLoad(final LoadableFragment fragment, final FragmentRequest request);
	
	/**
	 * Lets a fragment ask for navigation to another type.
	 */
	void onFragmentTypeSelected(final FragmentType fragmentType, final FragmentRequest request, final boolean addToBackStack);  

	/** 
	 * Callback handler for getting feedback when fragment title is changed
	 * @param title
	 */
	void onTitleChanged(final String title);  
	
}
