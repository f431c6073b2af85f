package com.lormedex.theedgemarkets.malaysia.custom;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;

/** A CallbackContext that records the result that a plugin sends to JavaScript. */
class RecordingCallback extends CallbackContext {
    /**
     * Count of one: the first result releases the waiter. A later result replaces the stored one,
     * but the latch stays open.
     */
    private final CountDownLatch sent = new CountDownLatch(1);
    private volatile PluginResult result;

    RecordingCallback() {
        // The base send is never called, so no result reaches a web view.
        super("test", null);
    }

    @Override
    public void sendPluginResult(PluginResult pluginResult) {
        result = pluginResult;
        sent.countDown();
    }

    /** Waits for the result, which a plugin may send from Cordova's thread pool. */
    PluginResult awaitResult() throws InterruptedException {
        // Fails after ten seconds if the plugin sends nothing.
        assertTrue("no result sent", sent.await(10, TimeUnit.SECONDS));
        return result;
    }
}
