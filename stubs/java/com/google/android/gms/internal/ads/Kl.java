// Stand-in for the ads plugin's rewarded-ad load state: the ad id and the sink its events go to.
package com.google.android.gms.internal.ads;

public final class Kl {
    public interface Sink {
        void A(p6 event);
    }

    final int a;
    final Sink b;

    public Kl(int a, Sink b) {
        this.a = a;
        this.b = b;
    }
}
