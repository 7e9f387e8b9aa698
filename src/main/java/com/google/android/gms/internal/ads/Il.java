/*
 * Translates rewarded-ad load callbacks into p6 events tagged "rewarded", each carrying l.a and
 * passed to l.b.A. A successful load becomes onRewardedAdLoaded. Both failure callbacks, one given
 * a failure object and one a bare int, become onRewardedAdFailedToLoad with the code in field o.
 */
package com.google.android.gms.internal.ads;

import adclient.AdLoadFailure;

public final class Il extends Uc {
    public final Kl l;

    public Il(Kl kl) {
        this.l = kl;
    }

    @Override
    public final void f() {
        p6 event = new p6("rewarded");
        event.l = this.l.a;
        event.n = "onRewardedAdLoaded";
        this.l.b.A(event);
    }

    @Override
    public final void q(AdLoadFailure failure) {
        // Only the numeric code of the failure is kept, so this event matches the one built by x.
        int code = failure.code;
        p6 event = new p6("rewarded");
        event.l = this.l.a;
        event.n = "onRewardedAdFailedToLoad";
        event.o = code;
        this.l.b.A(event);
    }

    @Override
    public final void x(int i) {
        p6 event = new p6("rewarded");
        event.l = this.l.a;
        event.n = "onRewardedAdFailedToLoad";
        event.o = i;
        this.l.b.A(event);
    }
}
