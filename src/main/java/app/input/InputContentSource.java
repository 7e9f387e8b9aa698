package app.input;

import android.content.ClipDescription;
import android.net.Uri;

/** The IME content payload: the platform info it wraps, its URIs and description, and its read grant. */
public interface InputContentSource {
    Object unwrap();

    Uri getContentUri();

    void requestPermission();

    Uri getLinkUri();

    ClipDescription getDescription();
}
