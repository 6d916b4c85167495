package com.quicksdk;

/**
 * Stand-in for the channel's information: the stand-in is channel 1, with no parent channel of
 * its own.
 */
public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return 1;
    }

    public int getParentChannelType() {
        return 1;
    }
}
