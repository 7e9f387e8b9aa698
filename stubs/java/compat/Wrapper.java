// Stand-in for androidx InputContentInfoCompat's holder (kind 15) and ContentInfoCompat's API-31 builder (a ClipData and its source).
package compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import content.ContentInfoBuilder;

public final class Wrapper implements ContentInfoBuilder {
    public final Object value;

    public Wrapper(Object value, int kindOrSource) {
        this.value = value instanceof ClipData ? new ContentInfo.Builder((ClipData) value, kindOrSource) : value;
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ((ContentInfo.Builder) value).setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) value).setExtras(extras);
    }

    @Override
    public Object build() {
        // Returns the bare platform ContentInfo, unlike androidx, whose builder wraps it in a
        // ContentInfoCompat.
        return ((ContentInfo.Builder) value).build();
    }
}
