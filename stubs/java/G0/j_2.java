// Stand-in for socket.io's SocketIOException: why a (re)connect attempt failed.
package G0;

public class j_2 extends Exception {
}
