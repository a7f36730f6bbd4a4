/*
 * Performs navigation requests against the activity given by setActivity: it loads the target
 * fragment, swaps it into the content frame with one fragment transaction, and notifies the
 * navigator's listener. While no activity is set, requests are consumed without effect.
 */
package com.velnoto.ui.fragment;

import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.velnoto.R;
import com.velnoto.loaders.request.FragmentRequest;

public final class NavigationHandler extends QueuedMessageHandler {
	// parent navigator instance
	final FragmentNavigator navigator;
	// hosting activity instance
	protected AppCompatActivity activity;
		
	NavigationHandler(final FragmentNavigator navigator) {
		super();
		this.navigator = navigator;	
	}		
	
    @Override
	protected final void processMessage(final Message msg) { 
    	if (this.activity != null) {
    		final NavigationRequest request = (NavigationRequest) msg.obj;
    		final FragmentNavigator navigator = this.navigator;
    		final AppCompatActivity activity = this.activity;
    		final LoadableFragment fragment = request.fragment;
    		final FragmentRequest fragmentRequest = request.request;
    		final boolean addToBackStack = request.addToBackStack;
    		
    		fragment.load(activity, fragmentRequest);
    		
    		final FragmentManager fragmentManager = activity.getSupportFragmentManager();
    		// A navigation that does not stack pops the top back-stack entry first, except for
    		// SonDakikaFragment; popBackStack itself is asynchronous.
    		if (!(fragment instanceof SonDakikaFragment) && !addToBackStack) {
    			fragmentManager.popBackStack();
    		}
    		
    		final FragmentTransaction transaction = fragmentManager.beginTransaction();
    		if (addToBackStack) {
    			// Enter, exit, pop-enter and pop-exit animations, so going back slides the other
    			// way.
    			transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
    		}
    		else {
    			// This and addToBackStack below share the same condition; calling addToBackStack
    			// after disallowAddToBackStack throws, so the two branches must stay exclusive.
    			transaction.disallowAddToBackStack();
    		}
    		transaction.replace(R.id.content_frame, fragment, activity.getString(fragment.getName()));
    		// MainActivity.initFragments hides the fragments it finds added; a replace alone keeps them hidden.
    		transaction.show(fragment);
    		if (addToBackStack) {
    			// The back-stack entry uses the same name string as the fragment tag.
    			transaction.addToBackStack(activity.getString(fragment.getName()));
    		}
    		transaction.commit();
    		
    		if (navigator.listener != null) {
    			navigator.listener.onNavigated(addToBackStack);
    		}
    	}
	}    
    
    public final void setActivity(AppCompatActivity activity) {
    	this.activity = activity;
    }
    		
}
