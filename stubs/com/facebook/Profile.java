/* Stand-in for Facebook's Android SDK (its sharing and sign-in service is not had here). */
package com.facebook;

/** The signed-in user's profile; nobody signs in here, so there is no current profile. */
public final class Profile {
    private static Profile currentProfile;
    private final String firstName;

    private Profile(String firstName) {
        this.firstName = firstName;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public String getFirstName() {
        return firstName;
    }
}
