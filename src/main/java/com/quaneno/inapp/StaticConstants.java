/*
 * Holds a key split into twelve string parts and a byte array, and hands them out through static
 * getters; getPublicKey rebuilds the key by joining the parts.
 */
package com.quaneno.inapp;

public class StaticConstants {

    /* Insert your public key here */
    protected static final String BASE64_PUBLIC_KEY[] = new String[]{
            "YOUR_PUBLIC_KEY_PART_0",
            "YOUR_PUBLIC_KEY_PART_1",
            "YOUR_PUBLIC_KEY_PART_2",
            "YOUR_PUBLIC_KEY_PART_3",
            "YOUR_PUBLIC_KEY_PART_4",
            "YOUR_PUBLIC_KEY_PART_5",
            "YOUR_PUBLIC_KEY_PART_6",
            "YOUR_PUBLIC_KEY_PART_7",
            "YOUR_PUBLIC_KEY_PART_8",
            "YOUR_PUBLIC_KEY_PART_9",
            "YOUR_PUBLIC_KEY_PART_10",
            "YOUR_PUBLIC_KEY_PART_11"};
    private static final byte SALT[] = new byte[]{
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static String getPublicKey() {
        return BASE64_PUBLIC_KEY[0]
                + BASE64_PUBLIC_KEY[1]
                + BASE64_PUBLIC_KEY[2]
                + BASE64_PUBLIC_KEY[3]
                + BASE64_PUBLIC_KEY[4]
                + BASE64_PUBLIC_KEY[5]
                + BASE64_PUBLIC_KEY[6]
                + BASE64_PUBLIC_KEY[7]
                + BASE64_PUBLIC_KEY[8]
                + BASE64_PUBLIC_KEY[9]
                + BASE64_PUBLIC_KEY[10]
                + BASE64_PUBLIC_KEY[11];
    }

    public static byte[] getSALT() {
        return SALT;
    }
}
