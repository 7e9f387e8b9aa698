/*
 * Receives one call's outcome: a success value, or an error with details.
 */
package app.channel;

import java.io.Serializable;
import java.util.HashMap;

public interface ResultSink {
    void success(Serializable serializable);

    void error(String message, HashMap details);
}
