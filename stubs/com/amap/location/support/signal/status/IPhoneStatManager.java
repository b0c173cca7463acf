/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.signal.status;

import com.amap.location.support.handler.AmapLooper;

public interface IPhoneStatManager {
    boolean addStatusListener(PhoneStatListener listener, AmapLooper looper);

    boolean removeStatusListener(PhoneStatListener listener);

    boolean isLocationOn();

    boolean isLocationDim();

    boolean isAirplaneModeOn();

    boolean isActiveNetworkMetered();

    boolean isScreenOn();

    int getProcessImportance(String processName);

    int getProcessImportance();

    boolean hasFineLocationPermission();

    boolean hasCoarseLocationPermission();

    boolean hasLocationPermission();

    boolean hasReadPhoneStatePermission();

    boolean hasStoragePermission();
}
