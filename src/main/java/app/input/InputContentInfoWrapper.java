/*
 * Adapts the platform InputContentInfo to InputContentSource by forwarding each call to the held
 * object. unwrap returns that object itself, which ChannelHandler stores in a bundle as a
 * Parcelable.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentSource {
    public final InputContentInfo info;

    /**
     * Accepts any object but casts it, so anything other than an InputContentInfo throws
     * ClassCastException.
     */
    public InputContentInfoWrapper(Object obj) {
        this.info = (InputContentInfo) obj;
    }

    @Override
    public final Object unwrap() {
        return this.info;
    }

    @Override
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override
    public final void requestPermission() {
        this.info.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    /**
     * Builds a new InputContentInfo from its parts; that platform class exists only from API 25.
     */
    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
