/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.bean.cell;

/** A cell seen by the phone; the subclasses hold each radio type's identity. */
public class AmapCell {
    public int mcc;
    public int mnc;
    public int signalStrength;
    public long lastUpdateUtcMills;
    /** The serving cell. */
    public boolean main;
    /** Read through the CellInfo API (not the older CellLocation one). */
    public boolean newApi;

    public int getMccInt() {
        return mcc;
    }

    public int getMncInt() {
        return mnc;
    }

    /** The area code (LAC/TAC/NID) of the cell; the subclasses give it. */
    public int getAreaID() {
        return 0;
    }

    public long getCellID() {
        return 0;
    }

    /** Identity of the cell across scans: mcc, mnc, area and cell id. */
    public String getKey() {
        return mcc + "_" + mnc + "_" + getAreaID() + "_" + getCellID();
    }

    public boolean valid() {
        return mcc > 0 && getAreaID() > 0 && getCellID() > 0;
    }
}
