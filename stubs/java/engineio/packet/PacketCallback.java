// Stand-in for engine.io-client's Parser.EncodeCallback.
package engineio.packet;

public interface PacketCallback {
    void call(Object data);
}
