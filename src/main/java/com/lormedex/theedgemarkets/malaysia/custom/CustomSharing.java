/*
 * Cordova plugin that opens a Facebook share dialog for a link. execute ignores the action name
 * and reads a title and a URL from the first two arguments, stripping JSON-style punctuation from
 * each. It then initialises the Facebook SDK, builds a fresh callback manager and share dialog,
 * and shows the dialog with the cleaned values. JavaScript is told success as soon as the dialog
 * is shown. Any exception is logged, rethrown and turned into an error callback.
 */
package com.lormedex.theedgemarkets.malaysia.custom;

import android.net.Uri;
import android.util.Log;

import com.lormedex.theedgemarkets.malaysia.MainActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

public class CustomSharing extends CordovaPlugin {

    /**
     * Holds the callback of the latest execute call; each call overwrites it.
     */
    private CallbackContext _callbackContext;
    /**
     * Both are rebuilt on every execute call, so the dialog's callback is bound to the newest
     * callback manager.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;

    public CustomSharing() {
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        _callbackContext = callbackContext;

        try {

            Log.d(CustomSharing.class.getName(), " ### [START] ########################### " );
            Log.d(CustomSharing.class.getName(), " ### [PARAM] : [action = " + action + "] " );
            // getString throws JSONException when an index is missing, so fewer than two arguments
            // end in the outer catch and an error callback.
            Log.d(CustomSharing.class.getName(), " ### [PARAM] : [args.getString(0) = " + args.getString(0) + "] " );
            Log.d(CustomSharing.class.getName(), " ### [PARAM] : [args.getString(1) = " + args.getString(1) + "] " );

            // strip backslashes, square brackets and double quotes from the passed values
            String newTitle = args.getString(0).replaceAll("\\\\", "").replaceAll("\\[", "").replaceAll("]", "").replaceAll("\"", "");
            // Same cleanup as the title: an argument such as ["abc"] becomes abc, and the
            // characters are removed anywhere in the string, not only at the ends.
            String newUrl = args.getString(1).replaceAll("\\\\", "").replaceAll("\\[", "").replaceAll("]", "").replaceAll("\"", "");

            Log.d(CustomSharing.class.getName(), " ### [PARAM] : [newTitle = " + newTitle + "] " );
            Log.d(CustomSharing.class.getName(), " ### [PARAM] : [newUrl = " + newUrl + "] " );

            try  {

                Log.d(MainActivity.class.getName(), " [START] : *** ");

                // Initialises the SDK with the application context on every call, before any share
                // object is created.
                FacebookSdk.sdkInitialize(cordova.getActivity().getApplicationContext());

                Log.d(MainActivity.class.getName(), " [VALUE] : [FacebookSdk.getApplicationId = " + FacebookSdk.getApplicationId() + "]");

                callbackManager = CallbackManager.Factory.create();

                shareDialog = new ShareDialog(cordova.getActivity());

                // onSuccess only logs the sharing user's first name; if no profile is loaded yet,
                // a ProfileTracker waits for the next profile change, logs it and then stops
                // tracking.
                shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                    private ProfileTracker mProfileTracker;

                    @Override
                    public void onSuccess(Sharer.Result result) {
                        try  {

                            Log.d(MainActivity.class.getName(), "[FACEBOOK CALL BACK] : [START] : *** ");

                            Log.d(MainActivity.class.getName(), "[FACEBOOK CALL BACK] : [PARAM] : [Profile.getCurrentProfile = " + Profile.getCurrentProfile() + "] " );

                            if (Profile.getCurrentProfile() == null) {
                                mProfileTracker = new ProfileTracker() {
                                    @Override
                                    protected void onCurrentProfileChanged(
                                            Profile oldProfile,
                                            Profile currentProfile) {
                                        // currentProfile is the new profile
                                        Log.v(MainActivity.class.getName(), currentProfile.getFirstName());
                                        mProfileTracker.stopTracking();
                                    }
                                };
                                mProfileTracker.startTracking();
                            }
                            else {
                                Profile profile = Profile.getCurrentProfile();
                                Log.v(MainActivity.class.getName(), profile.getFirstName());
                            }

                        } finally {
                            Log.d(MainActivity.class.getName(), "[FACEBOOK CALL BACK] : [END] : *** ");
                        }
                    }

                    // Cancel and error results from the dialog are ignored; the JavaScript side
                    // was already sent success when the dialog was shown.
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {

                    }
                });

                // The URL text is handed to Uri.parse as it stands, so the stripped argument must
                // already form a usable link.
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentTitle(newTitle)
                        .setContentUrl(Uri.parse(newUrl))
                        .build();

                shareDialog.show(content);

            }
            catch(Exception ex2)  {

                Log.e(MainActivity.class.getName(), " [EXCEPTION] , ", ex2);
                // Rethrowing after logging hands the exception to the outer catch, which turns it
                // into the error callback and returns false.
                throw ex2;

            } finally {

                Log.d(MainActivity.class.getName(), " [END] : *** ");

            }


            // Success is reported once the dialog has been asked to show, independent of what the
            // user then does in it.
            callbackContext.success();

            return true;

        } catch (Exception ex) {
            // The error text sent to JavaScript is the exception message as it stands.
            callbackContext.error(ex.getMessage());
            return false;
        } finally {
            Log.d(CustomSharing.class.getName(), " ### [END] ########################### " );
        }
    }

    private abstract class CustomSharingRunnable implements Runnable {
        public CallbackContext callbackContext;
        CustomSharingRunnable(CallbackContext cb) { callbackContext = cb; }
    }


}
