// Stand-in for MediatorLiveData.Source: the observer a source LiveData's values go to.
package androidx.lifecycle;

import livedata.MappedSourceObserver;

public final class A_2 {
    public final MappedSourceObserver m;

    public A_2(z_2 source, MappedSourceObserver m) {
        this.m = m;
    }
}
