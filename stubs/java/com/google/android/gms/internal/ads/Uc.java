// Stand-in for Play services ads' rewarded-ad load callback (IRewardedAdLoadCallback stub).
package com.google.android.gms.internal.ads;

public abstract class Uc {
    public abstract void f();

    public abstract void q(adclient.AdLoadFailure failure);

    public abstract void x(int code);
}
