// Stand-in for a Dagger module node: holds the dependency it provides from.
package j2;

public class b_2 {
    public Object l;
}
