/*
 * Exercises the TelegramSharing plugin with and without the Telegram package installed. Each share
 * waits for the callback result, which may come from Cordova's thread pool, and then drains the
 * main looper so the UI work the plugin posts has run. Installed, a chooser wraps a plain-text
 * send aimed at Telegram. Missing, a toast is shown instead, and the result is still OK.
 */
package com.lormedex.theedgemarkets.malaysia.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.lormedex.theedgemarkets.malaysia.MainActivityTest;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TelegramSharingTest {
    /**
     * The title is a plain string, but the link is a JSON-array string; the expected EXTRA_TEXT is
     * only the bare URL.
     */
    private static final JSONArray ARGS = new JSONArray().put("Markets").put("[\"https://example.com/a\"]");

    private Activity activity;
    private CordovaPlugin plugin;

    @Before
    public void launch() throws Exception {
        activity = MainActivityTest.launch();
        plugin = MainActivityTest.pluginManager(activity).getPlugin("TelegramSharing");
    }

    /** Runs the share and waits for its work on Cordova's thread pool, then for the main looper. */
    private PluginResult share() throws Exception {
        RecordingCallback callback = new RecordingCallback();
        assertTrue(plugin.execute("share", ARGS, callback));
        PluginResult result = callback.awaitResult();
        // The result can arrive before the plugin's main-thread work runs, so the looper is idled
        // only after awaiting it.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void sharesStrippedLinkToTelegramWhenInstalled() throws Exception {
        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        // Registering the package in the shadow package manager makes lookups by that name
        // succeed, which is what lets the plugin find Telegram.
        shadowOf(activity.getPackageManager()).installPackage(telegram);

        assertEquals(PluginResult.Status.OK.ordinal(), share().getStatus());

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        // The actual send intent travels inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // A set package confines the send to Telegram instead of every share target.
        assertEquals("org.telegram.messenger", send.getPackage());
        assertEquals("https://example.com/a", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void showsToastWhenTelegramIsMissing() throws Exception {
        // No package is installed here, so the plugin falls back to the toast, yet it still
        // reports OK.
        assertEquals(PluginResult.Status.OK.ordinal(), share().getStatus());

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Telegram not Installed", ShadowToast.getTextOfLatestToast());
    }
}
