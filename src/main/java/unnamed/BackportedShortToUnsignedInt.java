package unnamed;

/**
 * 回溯 Short.toUnsignedInt(short)
 */
public class BackportedShortToUnsignedInt {
}
