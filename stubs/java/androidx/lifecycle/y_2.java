// Stand-in for LiveData's AlwaysActiveObserver (observeForever): keeps a source's observer active on a LiveData.
package androidx.lifecycle;

public final class y_2 {
    private final z_2 liveData;
    private final A_2 source;
    private boolean active;

    public y_2(z_2 liveData, A_2 source) {
        this.liveData = liveData;
        this.source = source;
    }

    public void a(boolean newActive) {
        if (newActive == active) return;
        active = newActive;
        liveData.c += newActive ? 1 : -1;
        if (newActive && liveData.c == 1) liveData.onActive();
        // Resends the current value on each activation; LiveData skips values already delivered.
        if (newActive && liveData.e != z_2.k) source.m.onChanged(liveData.e);
    }

    void dispatch(Object value) {
        if (active) source.m.onChanged(value);
    }
}
