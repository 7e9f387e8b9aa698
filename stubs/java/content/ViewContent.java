// Stand-in for androidx ViewCompat.performReceiveContent: returns the part of the payload the view did not consume.
package content;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

public final class ViewContent {
    public static Object performReceiveContent(View view, Object payload) {
        // Before API 31 no view here takes content, so all of it is left over.
        return Build.VERSION.SDK_INT >= 31 ? view.performReceiveContent((ContentInfo) payload) : payload;
    }
}
