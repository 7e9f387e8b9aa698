// Stand-in for AppCompat MenuItemImpl.
package n;

public class n_2 {
}
