/* Stand-in for Facebook's Android SDK (its sharing and sign-in service is not had here). */
package com.facebook;

public class CallbackManager {
    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
