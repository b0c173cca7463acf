/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.security.gnssrtk;

/** A solution the native RTK engine fills in: velocity components and receiver clock terms. */
public class RtkSolM {
    public double[] speed = new double[6];
    public double[] dtr = new double[6];
}
