// Stand-in for emoji2 EmojiEditableFactory: the shared editable factory, with its lock and the ChangeWatcher class.
package b0;

import android.text.Editable;

public class a_2 extends Editable.Factory {
    public static final Object a = new Object();
    public static a_2 b;
    public static Class<?> c;
}
