package unnamed;

/**
 * 回溯 [Byte.toUnsignedLong(byte)]
 */
public class BackportedByteToUnsignedLong {
}
