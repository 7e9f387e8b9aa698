// Stand-in for emoji2 EmojiEditTextHelper's internal helper: the EditText and its watcher.
package Y0;

import android.widget.EditText;

public class c_2 {
    public EditText l;
    public b0.i m;
}
