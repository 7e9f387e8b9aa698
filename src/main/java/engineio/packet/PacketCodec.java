/*
 * Converts packets to and from a text form in which the first character is a numeric type code and
 * the rest is the payload. The static block fills the name-to-code map and then inverts it into
 * the code-to-name map that decodePacket reads. encodePacket uses the forward map and passes
 * byte-array data through unchanged.
 */
package engineio.packet;

import io.socket.engineio.parser.Parser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class PacketCodec {
  // Packet type name -> numeric code
  public static final HashMap packetTypes;
  // Numeric code -> packet type name
  public static final HashMap packetTypeNames;
  public static final Packet parserErrorPacket;
  
  public static Packet decodePacket(String encoded) {
    int type = -1;
    try {
      // An empty string throws here, so type stays -1 and the error packet is returned.
      type = Character.getNumericValue(encoded.charAt(0));
    } catch (IndexOutOfBoundsException indexOutOfBoundsException) {}
    // Valid codes are 0 to 6, matching the map size, so letters (10 and up) are rejected. For
    // example, "4hi" decodes to message with data "hi", and "4" alone gives message with null
    // data.
    return (type >= 0 && type < packetTypeNames.size()) ? ((encoded.length() > 1) ? 
      new Packet((String)packetTypeNames.get(Integer.valueOf(type)), encoded.substring(1)) : new Packet((String)packetTypeNames
        .get(Integer.valueOf(type)), null)) : parserErrorPacket;
  }
  
  public static void encodePacket(Packet packet, Parser.EncodeCallback callback) {
    if (packet.data instanceof byte[]) {
      callback.call(packet.data);
    } else {
      // For example, ping with data "probe" encodes as "2probe", and null data adds nothing after
      // the code.
      String encoding = packetTypes.get(packet.type) + (
        (packet.data != null) ? String.valueOf(packet.data) : "");
      callback.call(encoding);
    } 
  }
  
  static {
    packetTypes = new HashMap(0);
    packetTypes.put("open", Integer.valueOf(0));
    packetTypes.put("close", Integer.valueOf(1));
    packetTypes.put("ping", Integer.valueOf(2));
    packetTypes.put("pong", Integer.valueOf(3));
    packetTypes.put("message", Integer.valueOf(4));
    packetTypes.put("upgrade", Integer.valueOf(5));
    packetTypes.put("noop", Integer.valueOf(6));
    packetTypeNames = new HashMap();
    Iterator iterator = packetTypes.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry)iterator.next();
      packetTypeNames.put(entry.getValue(), entry.getKey());
    } 
    parserErrorPacket = new Packet("error", "parser error");
  }
}
