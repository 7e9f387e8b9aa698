// Stand-in for OkHttp Callback: a call's failure or response.
package d4;

import java.io.IOException;

public interface e_2 {
    void g(h4.h_2 call, IOException e);

    void i(h4.h_2 call, u_2 response);
}
