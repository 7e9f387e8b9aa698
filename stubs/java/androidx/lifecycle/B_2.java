// Stand-in for androidx MediatorLiveData: a LiveData fed by the sources kept in l.
package androidx.lifecycle;

import arch.LinkedEntryMap;

public final class B_2 extends z_2 {
    public LinkedEntryMap l = new LinkedEntryMap();
}
