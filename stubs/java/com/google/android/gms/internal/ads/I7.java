// Stand-in for Play services DeferredLifecycleHelper: delegate, saved state and operations queued until the delegate exists.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import java.util.LinkedList;

public class I7 {
    public g2.e_2 a;
    public Bundle b;
    public final LinkedList<d2.h_2> c = new LinkedList<>();
}
