/*
 * Cordova plugin that shares a URL through the Telegram app. execute ignores the action name and
 * hands the work to Cordova's thread pool. The runnable checks whether the Telegram package is
 * installed, then either sends the cleaned second argument as plain text to Telegram through a
 * chooser or shows a short toast on the UI thread. JavaScript gets an error if anything throws,
 * and success otherwise, including when only the toast was shown.
 */
package com.lormedex.theedgemarkets.malaysia.custom;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.lormedex.theedgemarkets.malaysia.MainActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;

public class TelegramSharing extends CordovaPlugin {

    private CallbackContext _callbackContext;

    public TelegramSharing() {
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
    }

    public class TempFragement extends FragmentActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Reports whether a package is installed by asking PackageManager for it; the lookup throws
     * NameNotFoundException for an unknown name, which maps to false.
     */
    public static boolean isAppAvailable(Context context, String appName)
    {
        boolean isAvailable = true;
        PackageManager packageManager = context.getPackageManager();
        try
        {
            packageManager.getPackageInfo(appName, PackageManager.GET_ACTIVITIES);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            isAvailable = false;
        }
        return isAvailable;
    }

    @Override
    public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) {

        _callbackContext = callbackContext;

        try {

            cordova.getThreadPool().execute(new TelegramSharingRunnable(callbackContext) {
                public void run() {

                    try {

                        boolean installed = isAppAvailable(cordova.getActivity().getApplicationContext(), "org.telegram.messenger");
                        if (installed) {

                            // Only the second argument is read; backslashes, square brackets and
                            // double quotes are removed anywhere in it, so ["abc"] becomes abc.
                            // Fewer than two arguments make getString throw into the catch below.
                            String newUrl = args.getString(1).replaceAll("\\\\", "").replaceAll("\\[", "").replaceAll("]", "").replaceAll("\"", "");

                            // ACTION_SEND restricted to the Telegram package and wrapped in a
                            // chooser titled Share with.
                            Intent myIntent = new Intent(Intent.ACTION_SEND);
                            myIntent.setType("text/plain");
                            myIntent.setPackage("org.telegram.messenger");
                            myIntent.putExtra(Intent.EXTRA_TEXT, newUrl);
                            cordova.getActivity().startActivity(Intent.createChooser(myIntent, "Share with"));

                        } else {
                            // toasts need a looper, so show it on the UI thread
                            cordova.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(cordova.getActivity(), "Telegram not Installed", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                    } catch (Exception ex) {

                        Log.e(MainActivity.class.getName(), " [EXCEPTION] , ", ex);
                        // Returning here skips the success call below; the finally block still
                        // logs.
                        this.callbackContext.error(ex.getMessage());
                        return;

                    } finally {

                        Log.d(MainActivity.class.getName(), " [END] : *** ");

                    }

                    this.callbackContext.success();
                }
            });

            return true;

        } catch (Exception ex) {
            callbackContext.error(ex.getMessage());
            return false;
        } finally {
            Log.d(TelegramSharing.class.getName(), " ### [END] ########################### " );
        }
    }

    /**
     * Carries the callback into the anonymous runnable, which reports through this field.
     */
    private abstract class TelegramSharingRunnable implements Runnable {
        public CallbackContext callbackContext;
        TelegramSharingRunnable(CallbackContext cb) { callbackContext = cb; }
    }


}
