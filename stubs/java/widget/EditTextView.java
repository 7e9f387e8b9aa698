// Stand-in for androidx AppCompatEditText, the view that IME content is delivered to.
package widget;

import android.content.Context;
import android.widget.EditText;

public class EditTextView extends EditText {
    public EditTextView(Context context) {
        super(context);
    }
}
