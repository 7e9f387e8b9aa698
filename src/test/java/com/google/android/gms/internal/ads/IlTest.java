/*
 * Expects each rewarded-ad load callback on Il, built over a Kl with id 7 and a logging sink, to
 * reach the sink as an event: a load gives onRewardedAdLoaded with a null code, and both failure
 * forms give onRewardedAdFailedToLoad with their code.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;

import java.util.*;
import org.junit.Test;

public class IlTest {
    @Test
    public void loadCallbacksBecomeEvents() {
        var log = new ArrayList<String>();
        var il = new Il(new Kl(7, e -> log.add(e.a + e.l + e.n + e.o)));
        il.f();
        il.q(new adclient.AdLoadFailure(3));
        il.x(5);
        assertEquals(List.of("rewarded7onRewardedAdLoadednull", "rewarded7onRewardedAdFailedToLoad3",
                "rewarded7onRewardedAdFailedToLoad5"), log);
    }
}
