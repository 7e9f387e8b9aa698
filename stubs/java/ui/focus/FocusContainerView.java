// Stand-in for Flutter's platform-view container (a FrameLayout whose children can take focus).
package ui.focus;

import android.content.Context;
import android.widget.FrameLayout;

public class FocusContainerView extends FrameLayout {
    public FocusContainerView(Context context) {
        super(context);
    }
}
