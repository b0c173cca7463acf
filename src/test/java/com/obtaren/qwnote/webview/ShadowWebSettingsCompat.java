package com.obtaren.qwnote.webview;

import android.webkit.WebSettings;

import androidx.webkit.WebSettingsCompat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the device's WebView package, which Robolectric lacks: the darkening setting
 * that LiteWebView makes on each load (androidx.webkit asks the WebView package for it) is taken
 * and dropped. Installed for all tests by robolectric.properties.
 */
@Implements(WebSettingsCompat.class)
public class ShadowWebSettingsCompat {
    @Implementation
    protected static void setAlgorithmicDarkeningAllowed(WebSettings settings, boolean allow) {
    }
}
