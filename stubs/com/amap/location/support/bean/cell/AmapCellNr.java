/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.bean.cell;

public class AmapCellNr extends AmapCell {
    public int tac;
    public long nci;

    @Override
    public int getAreaID() {
        return tac;
    }

    @Override
    public long getCellID() {
        return nci;
    }
}
