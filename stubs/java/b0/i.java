// Stand-in for emoji2 EmojiTextWatcher: with no EmojiCompat configured it leaves typed text as it is.
package b0;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class i implements TextWatcher {
    public final EditText a;

    public i(EditText a) {
        this.a = a;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
    }
}
