/*
 * Exercises the CustomSharing plugin on a freshly launched activity for each test. It checks what
 * a share sends: the started intent's subject and text, the Facebook application id and the
 * callback status. It also checks that a call with too few arguments reports an error and starts
 * nothing.
 */
package com.lormedex.theedgemarkets.malaysia.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookSdk;
import com.lormedex.theedgemarkets.malaysia.MainActivityTest;
import com.lormedex.theedgemarkets.malaysia.R;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomSharingTest {
    private Activity activity;
    private CordovaPlugin plugin;

    @Before
    public void launch() throws Exception {
        activity = MainActivityTest.launch();
        plugin = MainActivityTest.pluginManager(activity).getPlugin("CustomSharing");
    }

    @Test
    public void sharesStrippedTitleAndLink() throws Exception {
        RecordingCallback callback = new RecordingCallback();
        // Each argument is a JSON array held as a string; the Java literal yields ["Markets
        // \\today"], whose JSON value is Markets \today, and the expected subject "Markets today"
        // shows the backslash is removed.
        JSONArray args = new JSONArray().put("[\"Markets \\\\today\"]").put("[\"https://example.com/a\"]");

        assertTrue(plugin.execute("share", args, callback));

        // getNextStartedActivity removes and returns the oldest intent the activity started, or
        // null if none.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("Markets today", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://example.com/a", sent.getStringExtra(Intent.EXTRA_TEXT));
        // In the stub, sdkInitialize is the only setter of the id, so this passes only if it ran
        // and the manifest meta-data matches the string resource.
        assertEquals(activity.getString(R.string.facebook_app_id), FacebookSdk.getApplicationId());
        // getStatus returns an int, hence the comparison with the enum's ordinal.
        assertEquals(PluginResult.Status.OK.ordinal(), callback.awaitResult().getStatus());
    }

    @Test
    public void oneArgumentIsAnError() throws Exception {
        RecordingCallback callback = new RecordingCallback();

        // With a single argument, execute returns false and still sends an ERROR result.
        assertFalse(plugin.execute("share", new JSONArray().put("title"), callback));

        assertEquals(PluginResult.Status.ERROR.ordinal(), callback.awaitResult().getStatus());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
