/*
 * Immutable holder pairing a packet type name with its optional payload.
 */
package engineio.packet;

public final class Packet {
  public final String type;
  public final Object data;
  public Packet(String type, Object data) {
    this.type = type;
    this.data = data;
  }
}
