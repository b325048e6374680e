package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the protection shell's string decoder, which stays hidden: it decodes nothing. Each
 * call, in whatever order its keys and bytes come, returns the bytes it is given as text,
 * unchanged, applying no key.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(Object... keysAndBytes) {
        for (Object part : keysAndBytes) {
            if (part instanceof byte[]) {
                return new String((byte[]) part, StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    public static String decodeWithTwoKeys(Object... keysAndBytes) {
        return decode(keysAndBytes);
    }

    public static String decodeWithThreeKeys(Object... keysAndBytes) {
        return decode(keysAndBytes);
    }

    public static String decodeWithFourKeys(Object... keysAndBytes) {
        return decode(keysAndBytes);
    }
}
