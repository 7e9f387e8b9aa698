// Stand-in for Play services Task OnCompleteListener.
package w2;

public interface b_2 {
    void j(i task);
}
