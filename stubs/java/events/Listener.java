// Stand-in for socket.io's Emitter.Listener under the app's name.
package events;

import io.socket.emitter.Emitter;

public interface Listener extends Emitter.Listener {
}
