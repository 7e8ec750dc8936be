package unnamed;

/**
 * 回溯 Short.toUnsignedLong(short)
 */
public class BackportedShortToUnsignedLong {
}
