// Stand-in for androidx ContentInfoCompat.BuilderCompat: builds the payload handed to a view.
package content;

import android.net.Uri;
import android.os.Bundle;

public interface ContentInfoBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    Object build();
}
