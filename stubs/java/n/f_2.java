// Stand-in for AppCompat CascadingMenuPopup: its sub-menu hover handler and the menus it shows.
package n;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public final Handler q = new Handler(Looper.getMainLooper());
    public final List<e_2> s = new ArrayList<>();
}
