// Stand-in for Play services ICancelToken.
package W1;

import android.os.IInterface;

public interface l_2 extends IInterface {
}
