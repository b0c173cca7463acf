/*
 * Stand-in for the Doraemon image SDK's image format type, which StatModel records for a request;
 * no caller in the tree names a format.
 */
package com.alibaba.doraemon.image.utils;

public enum ImageFormat {
}
