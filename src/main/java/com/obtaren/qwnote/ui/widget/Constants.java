package com.obtaren.qwnote.ui.widget;

/** The kit's on/off attribute values (the switch's size attribute: 1 selects the small size). */
public final class Constants {
    public static final int MODE_OFF = 0;
    public static final int MODE_ON = 1;

    private Constants() {
    }
}
