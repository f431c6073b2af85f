/* Stand-in for Facebook's Android SDK (its sharing and sign-in service is not had here). */
package com.facebook;

public class FacebookException extends RuntimeException {
}
