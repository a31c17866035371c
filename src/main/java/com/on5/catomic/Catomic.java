/*
 * Loads the native library, then on creation publishes the application context and this activity
 * through GLOBAL.
 */
package com.on5.catomic;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher activity: sets what GLOBAL needs first and creates the native proxy.
 */
public class Catomic extends Activity {
    static {
        // Runs once, when the class is initialized, which is before any onCreate.
        System.loadLibrary("catomic");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GLOBAL.context = getApplicationContext();
        GLOBAL.activity = this;
        GLOBAL.AndroidBillingNativeProxy = new AndroidBillingNativeProxy(this, this);
    }
}
