// Stand-in for emoji2 EmojiTextViewHelper: bound to its TextView.
package b0;

import android.widget.TextView;

public class g_2 {
    public final TextView a;

    public g_2(TextView a) {
        this.a = a;
    }
}
