package unnamed;

/**
 * 回溯 [Byte.toUnsignedInt(byte)]
 */
public class BackportedByteToUnsignedInt {
}
