/* Stand-in for Facebook's Android SDK (its sharing and sign-in service is not had here). */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
