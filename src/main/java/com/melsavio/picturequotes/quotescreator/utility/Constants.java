package com.melsavio.picturequotes.quotescreator.utility;

public class Constants {

    /** Asks the runtime to collect garbage, after a screen has dropped its large objects. */
    public static void freeMemory() {
        // Both calls are requests. The runtime may collect later or not at all.
        System.runFinalization();
        Runtime.getRuntime().gc();
    }
}
