// Stand-in for Play services RemoteCall: runs against the client, completing the TaskCompletionSource.
package V1;

public interface j_2 {
    void k(Object client, Object source);
}
