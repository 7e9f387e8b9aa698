// Stand-in for Play services AppSetIdClient: fetches the app set id as a Task.
package g2;

public interface e_2 {
    w2.i c();
}
