package com.rummytp.poker;

public class WriteCommonT {
    /** The text that Helper.getAppName logs. */
    public static String func1() {
        return "getAppName";
    }
}
