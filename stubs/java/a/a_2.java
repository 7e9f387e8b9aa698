// Stand-in for androidx ContextCompat: permission check.
package a;

import android.content.Context;

public class a_2 {
    public static int g(Context c, String permission) {
        return c.checkSelfPermission(permission);
    }
}
