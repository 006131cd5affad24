/*
 * Offers a decode call that takes a data array and a key array; it ignores both and gives the same
 * result for every input.
 */
package sdc.sdy.sxc;

/**
 * The app hides some of its strings from a reader behind this call. This project decodes none of
 * them: decode always returns an empty string, and is no working decoder.
 */
public class ByteStringDecoder {

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
