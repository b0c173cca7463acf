/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.bean.location;

import java.util.HashMap;
import java.util.Map;

/** A location fix: position, accuracy, motion, fix time, provider, and optional named values. */
public class AmapLocation {
    private String provider;
    private double latitude;
    private double longitude;
    private double altitude;
    private float accuracy;
    private float speed;
    private float speedAccuracyMetersPerSecond;
    private float bearing;
    private long locationUtcTime;
    private int subType;
    private final Map<String, Object> optAttrs = new HashMap<>();

    public AmapLocation() {
    }

    public AmapLocation(AmapLocation other) {
        if (other != null) {
            provider = other.provider;
            latitude = other.latitude;
            longitude = other.longitude;
            altitude = other.altitude;
            accuracy = other.accuracy;
            speed = other.speed;
            speedAccuracyMetersPerSecond = other.speedAccuracyMetersPerSecond;
            bearing = other.bearing;
            locationUtcTime = other.locationUtcTime;
            subType = other.subType;
            optAttrs.putAll(other.optAttrs);
        }
    }

    /** A fix with a position inside the coordinate ranges, away from (0, 0). */
    public static boolean isLocationCorrect(AmapLocation location) {
        return location != null && Math.abs(location.latitude) <= 90 && Math.abs(location.longitude) <= 180
                && (Math.abs(location.latitude) > 1e-7 || Math.abs(location.longitude) > 1e-7);
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /** As Android's Location has it: 0 when the source gave none. */
    public float getSpeedAccuracyMetersPerSecond() {
        return speedAccuracyMetersPerSecond;
    }

    public void setSpeedAccuracyMetersPerSecond(float speedAccuracy) {
        this.speedAccuracyMetersPerSecond = speedAccuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public long getLocationUtcTime() {
        return locationUtcTime;
    }

    public void setLocationUtcTime(long locationUtcTime) {
        this.locationUtcTime = locationUtcTime;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void putOptAttr(String key, Object value) {
        optAttrs.put(key, value);
    }

    public double getOptAttrDouble(String key, double defValue) {
        Object v = optAttrs.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : defValue;
    }

    public int getOptAttrInt(String key, int defValue) {
        Object v = optAttrs.get(key);
        return v instanceof Number ? ((Number) v).intValue() : defValue;
    }

    public boolean getOptAttrBoolean(String key, boolean defValue) {
        Object v = optAttrs.get(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    /** Metres to the other fix along the earth's surface (haversine). */
    public double distanceTo(AmapLocation other) {
        double r = 6371000.0;
        double dLat = Math.toRadians(other.latitude - latitude);
        double dLon = Math.toRadians(other.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(other.latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
