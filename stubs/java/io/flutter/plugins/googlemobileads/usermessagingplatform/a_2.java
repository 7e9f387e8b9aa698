// Stand-in for google_mobile_ads' consent-form dismiss listener: answers the pending plugin call with the form error or success.
package io.flutter.plugins.googlemobileads.usermessagingplatform;

import io.flutter.plugin.common.MethodChannel;

public class a_2 {
    private final MethodChannel.Result a;

    public a_2(MethodChannel.Result a) {
        this.a = a;
    }

    public void onConsentFormDismissed(A2.j_2 e) {
        if (e == null) {
            a.success(null);
        } else {
            a.error(Integer.toString(e.a), e.b, null);
        }
    }
}
