/* Stand-in for the legacy beauty library's texture formats (native SDK). */
package com.taobao.xsandroidcamerademo;

public final class FilterConstants {
    public static final int Format_RGBA = 0;

    private FilterConstants() {
    }
}
