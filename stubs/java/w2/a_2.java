// Stand-in for Play services Task Continuation.
package w2;

public interface a_2 {
    Object h(i task) throws Exception;
}
