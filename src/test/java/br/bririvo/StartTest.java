/*
 * Checks app start-up under Robolectric: the default brand and user agent, a 36-character install
 * id that a second onCreate keeps, the Wi-Fi callback registered with ConnectivityManager, plugin
 * registration with unknown methods answered NOT_IMPLEMENTED, and the brand chosen from the flavor
 * string resource.
 */
package br.bririvo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import brand.Brand;
import config.AppConfig;
import network.WifiNetworkCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends AppTest {
    @Test
    public void appStartsAndRegistersThePlugin() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(Brand.bririvo, AppConfig.brand);
        assertNotNull(AppConfig.userAgent);
        SharedPreferences preferences = app.getSharedPreferences("FlutterSharedPreferences", 0);
        String installId = preferences.getString("flutter.uuidDevice", "");
        // The first start has already stored the id; 36 characters is the length of a hyphenated
        // UUID string.
        assertEquals(36, installId.length());
        ((MainApplication) app).onCreate();
        assertEquals(installId, preferences.getString("flutter.uuidDevice", ""));

        // The first callback registered with the shadow ConnectivityManager is taken as the Wi-Fi
        // callback.
        WifiNetworkCallback callback = (WifiNetworkCallback) shadowOf(app.getSystemService(ConnectivityManager.class))
                .getNetworkCallbacks().iterator().next();
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Wi-Fi transport sets onWifi and losing the network clears it.
        callback.onCapabilitiesChanged(null, wifi);
        assertTrue(callback.onWifi);
        callback.onLost(null);
        assertFalse(callback.onWifi);

        startApp();
        assertTrue(MainActivity.flutterEngine.pluginsRegistered);
        // A channel method nothing handles answers NOT_IMPLEMENTED.
        assertEquals(NOT_IMPLEMENTED, call("NO_SUCH_METHOD", null));
    }

    @Test
    public void flavorPicksItsBrandAndAnUnknownOneFallsBack() {
        assertEquals(Brand.rnCard, startWithFlavor("rnCard"));
        // Matching is case-sensitive: rncard does not match rnCard and falls back to bririvo.
        assertEquals(Brand.bririvo, startWithFlavor("rncard"));
    }

    /**
     * Builds a fresh MainApplication whose base context serves Resources with R.string.flavor
     * replaced, runs its onCreate, and returns the brand it set in the static AppConfig.
     */
    private static Brand startWithFlavor(String flavor) {
        Context base = RuntimeEnvironment.getApplication();
        Resources real = base.getResources();
        Resources resources = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public String getString(int id) {
                // Only the flavor string is replaced; every other id goes to the real resources.
                return id == R.string.flavor ? flavor : real.getString(id);
            }
        };
        MainApplication app = new MainApplication();
        // attachBaseContext is protected, so reflection gives the app the wrapped context before
        // onCreate reads the flavor.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, app, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, new ContextWrapper(base) {
                    @Override
                    public Resources getResources() {
                        return resources;
                    }
                }));
        app.onCreate();
        // AppConfig.brand is static, so it holds the choice of the latest start.
        return AppConfig.brand;
    }
}
