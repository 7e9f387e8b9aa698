// Stand-in for Play services DeferredLifecycleHelper's queued operation.
package d2;

public interface h_2 {
    void b();
}
