package config;

import android.net.Uri;

import brand.Brand;

/**
 * The app's global settings: the brand chosen at start and the keys under which the Flutter side stores its
 * preferences. Each stored value has one key, whatever name a reader uses for it.
 */
public final class AppConfig {
    public static Brand brand = Brand.bririvo;
    public static String userAgent;

    public static final String installIdKey = "uuidDevice";
    public static final String uuidKey = installIdKey;
    public static final String deviceUUIDKey = installIdKey;
    public static final String loyaltyIdKey = "uuidEcobonuz";
    public static final String ecobonuzUUIDKey = loyaltyIdKey;
    public static final String PROJECT_KEY = "project";
    public static final String carriersConfigKey = "carriersConfig";

    /**
     * The environment variable BRIRIVO_SERVER (such as http://127.0.0.1:4510) replaces the scheme, host and port
     * of every server address; without it the address stands.
     */
    public static String server(String url) {
        String server = System.getenv("BRIRIVO_SERVER");
        if (server == null || server.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        return server + (uri.getEncodedPath() == null ? "" : uri.getEncodedPath());
    }
}
