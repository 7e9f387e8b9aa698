// Stand-in for androidx ContentInfoCompat.BuilderCompatImpl (before API 31): the payload is the builder's own fields.
package content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public final class ContentInfoBuilderImpl implements ContentInfoBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public Object build() {
        return this;
    }
}
