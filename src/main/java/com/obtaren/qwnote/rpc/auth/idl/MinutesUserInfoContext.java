/*
 * Plain holder of a user's identity, organization and display details. It has public fields and no
 * decode method, so nothing here fills it from tagged values.
 */
package com.obtaren.qwnote.rpc.auth.idl;

import java.util.List;

public final class MinutesUserInfoContext {
    public String uid;
    public String name;
    public Byte type;
    public Integer status;
    public List<Object> orgList;
    public Long mainOrgId;
    public Boolean orgAdmin;
    public String nickName;
    public String mNickName;
    public String aiQaSiteDomain;
    public String avatarUrl;
    public String regionCode;

    public MinutesUserInfoContext() {
    }
}
