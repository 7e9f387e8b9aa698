// Stand-in for AppCompat CascadingMenuPopup.CascadingMenuInfo: a shown menu.
package n;

public class e_2 {
    public final l_2 b;

    public e_2(l_2 b) {
        this.b = b;
    }
}
