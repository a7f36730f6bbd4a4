/*
 * Keeps the tracker's lastLocation pointing at the better of the current fix and each incoming
 * one, judged by age, accuracy and provider. The tracker's field is the only state the two classes
 * share. Provider and status callbacks do nothing.
 */
package com.velnoto.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class TrackerListener implements LocationListener {
    final LocationTracker tracker;

    TrackerListener(LocationTracker tracker) {
        this.tracker = tracker;
    }
    
    @Override
    public final void onLocationChanged(Location location) {
		Location current = this.tracker.lastLocation;
		boolean changed = false;
        // The first fix is always accepted.
        if (current == null) {
            changed = true;
        } else {
            // For example, a new fix at 10:00:30 against 10:00:00 gives 30000 ms: not beyond the
            // 120000 ms window either way, but newer.
            long timeDelta = location.getTime() - current.getTime();
            boolean moreRecent = timeDelta > 120000L;
            boolean older = timeDelta < -120000L;
            boolean newer = timeDelta > 0L;
            // A fix more than two minutes newer always wins, one more than two minutes older never does
            if (moreRecent) {
                changed = true;
            } else if ( ! older) {
                // Accuracy is a radius in metres, so larger is worse; the int cast drops
                // fractions, so 12.7 against 12.2 gives 0 and counts as equally accurate.
                int accuracyDelta = (int) (location.getAccuracy() - current.getAccuracy());
                boolean lessAccurate = accuracyDelta > 0;
                boolean moreAccurate = accuracyDelta < 0;
                boolean muchLessAccurate = accuracyDelta > 200;
                String newProvider = location.getProvider();
                String currentProvider = current.getProvider();
                // Two null providers count as the same provider.
                boolean fromSameProvider = (newProvider == null) ? (currentProvider == null) : newProvider.equals(currentProvider);
                // Inside the two-minute window, a more accurate fix wins even if it is older. A
                // newer fix wins if it is no less accurate. A newer but worse fix wins only from
                // the same provider and at most 200 m worse: 170 against 20 is accepted, and 250
                // against 20 is not.
                if (moreAccurate) {
                	changed = true;
                } else if (newer && !lessAccurate) {
                	changed = true;
                } else if (newer && !muchLessAccurate && fromSameProvider) {
                	changed = true;
                }
            }
        }
        if (changed) {
        	this.tracker.lastLocation = location;
        }
    }

    /**
     * Intentionally empty; disabling a provider leaves lastLocation as it is.
     */
    @Override
    public final void onProviderDisabled(String s) {
    }

    @Override
    public final void onProviderEnabled(String s) {
    }

    @Override
    public final void onStatusChanged(String s, int i, Bundle bundle) {
    }
}
