/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.bean.location;

/**
 * A network (cell/Wi-Fi) fix with the server's answer: result type, coordinate system, cache
 * type, semantics and the address.
 */
public class AmapLocationNetwork extends AmapLocation {
    private String retype;
    private String resubtype;
    private String coord;
    private String cacheType;
    private String semantics;
    private int type;
    private int locType;
    private String desc;
    private String rdesc;
    private String country;
    private String province;
    private String city;
    private String citycode;
    private String district;
    private String adcode;
    private String road;
    private String street;
    private String number;
    private String poiid;
    private String aoiname;

    public AmapLocationNetwork() {
        setProvider("network");
    }

    /** An answer with a position (isLocationCorrect). */
    public boolean isCorrect() {
        return isLocationCorrect(this);
    }

    public String getRetype() {
        return retype;
    }

    public void setRetype(String retype) {
        this.retype = retype;
    }

    public String getResubtype() {
        return resubtype;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public String getSemantics() {
        return semantics;
    }

    public int getType() {
        return type;
    }

    /** How the server located it (4: from the cache). */
    public int getLocType() {
        return locType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRdesc() {
        return rdesc;
    }

    public void setRdesc(String rdesc) {
        this.rdesc = rdesc;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPoiid() {
        return poiid;
    }

    public void setPoiid(String poiid) {
        this.poiid = poiid;
    }

    public String getAoiname() {
        return aoiname;
    }

    public void setAoiname(String aoiname) {
        this.aoiname = aoiname;
    }
}
