/*
 * Cordova host activity that loads the configured launch URL after the base class finishes setting
 * up.
 */
package com.lormedex.theedgemarkets.malaysia;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl(launchUrl);
    }
}
