/* Stand-in for Facebook's Android SDK (its sharing and sign-in service is not had here). */
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class FacebookSdk {
    private static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";
    private static String applicationId;

    private FacebookSdk() {
    }

    /** Reads the app's Facebook application id from the manifest's meta-data. */
    public static synchronized void sdkInitialize(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            applicationId = info.metaData == null ? null : info.metaData.getString(APPLICATION_ID_PROPERTY);
        } catch (PackageManager.NameNotFoundException e) {
            applicationId = null;
        }
    }

    public static synchronized String getApplicationId() {
        // Null until sdkInitialize runs in this stub; the real SDK throws when uninitialized.
        return applicationId;
    }
}
