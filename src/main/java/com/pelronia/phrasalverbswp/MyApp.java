/*
 * Application subclass that installs MultiDex once its base context is attached, so classes in
 * secondary dex files can load.
 */
package com.pelronia.phrasalverbswp;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class MyApp extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
