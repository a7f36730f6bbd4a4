package com.velnoto.ui.fragment;

/**
 * Holds the one navigator, created when this class is first loaded.
 */
public final class NavigatorHolder {		
	// instance itself
	private static final FragmentNavigator instance = new FragmentNavigator();

	/** 
	 * 
	 * @return Fragment navigator instance
	 */
	public static FragmentNavigator getInstance() {
		return NavigatorHolder.instance;
	}
	
}
