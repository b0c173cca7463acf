/* Stand-in for the legacy beauty library's texture record (native SDK). */
package com.taobao.xsandroidcamerademo;

public class ImgTextureIdInfo {
    public int iId;
    public int iWidth;
    public int iHeight;
    public int iFormat;
}
