/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.security.gnssrtk;

/** One epoch of raw GNSS observations handed to the native engine. */
public class GnssObservation {
}
