/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.bean.gnss;

import java.io.Serializable;

/** The soft-GNSS merge of an epoch that is reported to the host: valid, and how many satellites. */
public class AmapMergeSoftRgm implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean valid;
    public int satNum;
    public final Object input;

    public AmapMergeSoftRgm(Object input) {
        this.input = input;
    }
}
