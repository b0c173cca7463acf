/*
 * An edge entry with a name, login and expiry times, and four address lists: IPv4 full, IPv4
 * short, IPv6 full and IPv6 short. decode fills the fields by number, and compareTo orders entries
 * by most recent login. The select methods return the head of a list, and the remove/move methods
 * change the lists in place, so moving a failed address to the tail makes the next select return a
 * different one. The isEmpty variants report whether each list, or all four, has nothing left.
 */
package com.selrovel.protocol.schedule;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;
import unnamed.StringUtils2;

public final class EdgeItem implements ProtoMessage, Comparable {

    @ProtoField(1)
    public String name;

    /**
     * Field numbers are 1, 4, 8, 5, 6, 9 and 10 rather than consecutive. decode switches on these
     * numbers, not on declaration order.
     */
    @ProtoField(4)
    public List<String> ipNodes;

    @ProtoField(8)
    public List<String> shortNodes;

    @ProtoField(5)
    public Long lastLoginTime;

    @ProtoField(6)
    public Long expireTime;

    @ProtoField(9)
    public List<String> ipv6List;

    @ProtoField(10)
    public List<String> shortIpv6List;

    @Override
    public void decode(int field, Object value) {

        // There is no default case, so unknown field numbers are ignored.
        switch (field) {
            case 1:
                this.name = (String) value;
                break;
            case 4:
                // The raw cast does not check element types. Because the remove and move methods
                // edit these lists in place, the decoded lists must be mutable.
                this.ipNodes = (List) value;
                break;
            case 5:
                this.lastLoginTime = (Long) value;
                break;
            case 6:
                this.expireTime = (Long) value;
                break;
            case 8:
                this.shortNodes = (List) value;
                break;
            case 9:
                this.ipv6List = (List) value;
                break;
            case 10:
                this.shortIpv6List = (List) value;
                break;
        }
    }

    @Override
    public int compareTo(Object o) {
        // An argument that is not an EdgeItem throws ClassCastException. Sorting logins 5, 9 and
        // null gives 9, 5, null: newer logins come first, and a null login sorts after any set
        // one.
        EdgeItem edgeItem = (EdgeItem) o;
        if (this.lastLoginTime == null) {
            return edgeItem.lastLoginTime == null ? 0 : 1;
        }
        if (edgeItem.lastLoginTime == null) {
            return -1;
        }
        if (this.lastLoginTime > edgeItem.lastLoginTime) {
            return -1;
        }
        if (this.lastLoginTime < edgeItem.lastLoginTime) {
            return 1;
        }
        return 0;
    }

    public void removeVip(String vip) {
        // The one-argument forms here and below act on the IPv4 lists.
        removeVip(vip, false);
    }

    public void removeVip(String vip, boolean isIpv6) {
        // An empty vip, as judged by StringUtils2.isEmpty, leaves the lists unchanged.
        if (StringUtils2.isEmpty(vip)) {
            return;
        }

        if (isIpv6) {
            if (ipv6List != null) {
                // List.remove(Object) drops only the first equal entry, so duplicates survive.
                ipv6List.remove(vip);
            }
        } else {
            if (ipNodes != null) {
                ipNodes.remove(vip);
            }
        }
    }

    public void removeShortVip(String vip) {
        removeShortVip(vip, false);
    }

    public void removeShortVip(String vip, boolean isIpv6) {
        if (StringUtils2.isEmpty(vip)) {
            return;
        }
        if (isIpv6) {
            if (shortIpv6List != null) {
                shortIpv6List.remove(vip);
            }
        } else {
            if (shortNodes != null) {
                shortNodes.remove(vip);
            }
        }
    }

    public void moveShortVipToTail(String vip) {
        moveShortVipToTail(vip, false);
    }

    public void moveShortVipToTail(String vip, boolean isIpv6) {
        if (StringUtils2.isEmpty(vip)) {
            return;
        }

        if (isIpv6) {
            // The vip is appended only if remove found it, so an absent vip is never added. For
            // example, [a, b, c] with a becomes [b, c, a].
            if (shortIpv6List != null && shortIpv6List.remove(vip)) {
                shortIpv6List.add(vip);
            }
        } else {
            if (shortNodes != null && shortNodes.remove(vip)) {
                shortNodes.add(vip);
            }
        }
    }

    public void moveToTail(String vip) {
        moveToTail(vip, false);
    }

    public void moveToTail(String vip, boolean isIpv6) {
        if (StringUtils2.isEmpty(vip)) {
            return;
        }
        if (isIpv6) {
            if (ipv6List != null && ipv6List.remove(vip)) {
                ipv6List.add(vip);
            }
        } else {
            if (ipNodes != null && ipNodes.remove(vip)) {
                ipNodes.add(vip);
            }
        }
    }

    public void moveShortVipToFirst(String vip, boolean isIpv6) {
        if (StringUtils2.isEmpty(vip)) {
            return;
        }
        if (isIpv6) {
            if (shortIpv6List != null && shortIpv6List.remove(vip)) {
                // Inserting at index 0 shifts the other entries back by one.
                shortIpv6List.add(0, vip);
            }
        } else {
            if (shortNodes != null && shortNodes.remove(vip)) {
                shortNodes.add(0, vip);
            }
        }
    }

    public void moveToFirst(String vip, boolean isIpv6) {
        if (StringUtils2.isEmpty(vip)) {
            return;
        }
        if (isIpv6) {
            if (ipv6List != null && ipv6List.remove(vip)) {
                ipv6List.add(0, vip);
            }
        } else {
            if (ipNodes != null && ipNodes.remove(vip)) {
                ipNodes.add(0, vip);
            }
        }
    }

    /**
     * Returns null when shortNodes is null or empty. Only the IPv4 short list is consulted.
     */
    public String selectShortVip() {
        if (shortNodes != null && shortNodes.size() > 0) {
            return shortNodes.get(0);
        }
        return null;
    }

    public String selectVip() {
        if (ipNodes != null && ipNodes.size() > 0) {
            return ipNodes.get(0);
        }
        return null;
    }

    public boolean isIPv6Empty() {
        return ipv6List == null || ipv6List.isEmpty();
    }

    public boolean isShortIPv6VipEmpty() {
        return shortIpv6List == null || shortIpv6List.isEmpty();
    }

    public boolean isShortVipEmpty() {
        return shortNodes == null || shortNodes.isEmpty();
    }

    public boolean isEmpty() {
        return ipNodes == null || ipNodes.isEmpty();
    }

    /**
     * isShort chooses the short list or the full list, and isIpv6 chooses the address family. For
     * example, (true, true) checks shortIpv6List.
     */
    public boolean isEmpty(boolean isShort, boolean isIpv6) {
        if (isShort) {
            return isIpv6 ? isShortIPv6VipEmpty() : isShortVipEmpty();
        } else {
            return isIpv6 ? isIPv6Empty() : isEmpty();
        }
    }

    public boolean isAllEmpty() {
        // True only when all four lists are null or empty.
        return isEmpty(true, false) && isEmpty(true, true) && isEmpty(false, true) && isEmpty(false, false);
    }

    @Override
    public String toString() {
        // ipv6List and shortIpv6List are printed under the labels ipv6Nodes and ipv6ShortNodes.
        return "EdgeItem{"
                + "name='" + name + '\''
                + ", ipNodes=" + ipNodes
                + ", shortNodes=" + shortNodes
                + ", lastLoginTime=" + lastLoginTime
                + ", expireTime=" + expireTime
                + ", ipv6Nodes=" + ipv6List
                + ", ipv6ShortNodes=" + shortIpv6List
                + '}';
    }
}
