/*
 * Tests that launching the app's launcher activity loads the bundled start page and registers the
 * two sharing plugins, and gives the other tests three helpers to share. launch starts the
 * activity from the manifest's launcher intent and lets pending main-thread work run. webView and
 * pluginManager reach into that activity to find its Cordova plugins.
 */
package com.lormedex.theedgemarkets.malaysia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lormedex.theedgemarkets.malaysia.custom.CustomSharing;
import com.lormedex.theedgemarkets.malaysia.custom.TelegramSharing;

import org.apache.cordova.PluginManager;
import org.apache.cordova.engine.SystemWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the activity that the package manager gives as the app's launcher intent. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry, so the test follows whichever
        // activity the manifest marks as launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> target =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible before get() hands
        // it back.
        Activity activity = Robolectric.buildActivity(target, intent).setup().get();
        // Running the queued main-looper tasks lets posted work, such as the page load, finish
        // before callers assert.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static SystemWebView webView(Activity activity) {
        // If no view has id 100 this gives null, and pluginManager then fails with a
        // NullPointerException.
        return activity.findViewById(100);
    }

    public static PluginManager pluginManager(Activity activity) {
        return webView(activity).getCordovaWebView().getPluginManager();
    }

    @Test
    public void launcherIntentLoadsStartPageAndRegistersPlugins() throws Exception {
        Activity activity = launch();

        assertTrue(activity instanceof MainActivity);
        assertEquals("file:///android_asset/www/index.html", shadowOf(webView(activity)).getLastLoadedUrl());
        // AssetManager.open throws IOException for a missing asset, so these lines assert the
        // files are packaged.
        activity.getAssets().open("www/index.html").close();
        activity.getAssets().open("www/cordova.js").close();
        PluginManager plugins = pluginManager(activity);
        // getPlugin returns null for an unknown service name, and instanceof on null is false, so
        // the assertion fails.
        assertTrue(plugins.getPlugin("CustomSharing") instanceof CustomSharing);
        assertTrue(plugins.getPlugin("TelegramSharing") instanceof TelegramSharing);
    }
}
