/*
 * Told after a navigation transaction commits whether it was stacked.
 */
package com.velnoto.ui.fragment;

public interface NavigationListener {
	
	void onNavigated(boolean addToBackStack);		

}
