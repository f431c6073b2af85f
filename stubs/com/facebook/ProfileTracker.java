/* Stand-in for Facebook's Android SDK (its sharing and sign-in service is not had here). */
package com.facebook;

/** Reports changes of the current profile while tracking; here the profile never changes. */
public abstract class ProfileTracker {
    private boolean tracking;

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void startTracking() {
        tracking = true;
    }

    public void stopTracking() {
        tracking = false;
    }
}
