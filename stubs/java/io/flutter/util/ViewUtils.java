// Stand-in for Flutter's ViewUtils: view-tree checks.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    public interface ViewVisitor {
        boolean run(View view);
    }

    public static boolean childHasFocus(View view) {
        return view != null && (view.hasFocus() || view.findFocus() != null);
    }

    /** True when the view is an instance of one of the classes. */
    public static boolean b(Class[] classes, View view) {
        for (Class c : classes) {
            if (c.isInstance(view)) {
                return true;
            }
        }
        return false;
    }
}
