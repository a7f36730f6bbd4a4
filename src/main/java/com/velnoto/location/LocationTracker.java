/*
 * Finds the system location manager and, only when a network provider exists, creates a
 * TrackerListener tied to this tracker and seeds lastLocation. The seed is either the manager's
 * last known network fix or a fix the caller passes in. Updates reach lastLocation only after a
 * caller registers listener with manager.
 */
package com.velnoto.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.List;

public final class LocationTracker {
    /**
     * Stays null when there is no network provider or no fix is known; TrackerListener overwrites
     * it directly.
     */
    public Location lastLocation;
    
    public LocationManager manager;
    public boolean hasNetworkProvider;
    public LocationListener listener;

    public LocationTracker(Context context) {
        if (findNetworkProvider(context)) {
        	this.lastLocation = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
    }
    
    /**
     * The given fix is dropped when no network provider exists, and lastLocation stays null.
     */
    public LocationTracker(Context context, Location last) {
        if (findNetworkProvider(context)) {
        	this.lastLocation = last;
        }
    }

	/**
	 * Sets manager and the flag on every call, but listener only when the provider exists, so
	 * listener is null otherwise.
	 */
	private boolean findNetworkProvider(Context context) {
		this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getAllProviders();
		this.hasNetworkProvider = providers.contains(LocationManager.NETWORK_PROVIDER);
        if (this.hasNetworkProvider) {
            this.listener = new TrackerListener(this);
            return true;
        } else {
        	return false;
        }
	}
	
}
