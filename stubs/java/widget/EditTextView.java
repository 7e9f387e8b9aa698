// Stand-in for androidx AppCompatEditText: its input connection offers IME content to the view first.
package widget;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import app.input.ChannelHandler;
import app.input.ContentInputConnection;

public class EditTextView extends EditText {
    public EditTextView(Context context) {
        super(context);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return connection == null ? null : new ContentInputConnection(connection, new ChannelHandler(this, 0));
    }
}
