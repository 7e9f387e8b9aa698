/*
 * Wraps three framework calls in static methods: registering a receiver that other apps cannot
 * send to, setting a configuration's color mode, and marking an autofill view structure as holding
 * text.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewStructure;

// Helpers for calls that exist only on newer Android versions.
public abstract class AndroidApiHelper {

    public static Intent registerNotExportedReceiver(Context context, IntentFilter intent) {
        // A null receiver means no later broadcasts are delivered; the return value is only the
        // current sticky intent matching the filter, or null.
        return context.registerReceiver(null, intent, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void setTextAutofillType(final ViewStructure viewStructure) {
        viewStructure.setAutofillType(View.AUTOFILL_TYPE_TEXT);
    }
}
