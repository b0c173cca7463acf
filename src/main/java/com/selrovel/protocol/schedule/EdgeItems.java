/*
 * Wraps the EdgeItem list carried as field 2. decode stores it by a raw cast and ignores any other
 * field number.
 */
package com.selrovel.protocol.schedule;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class EdgeItems implements ProtoMessage {

    @ProtoField(2)
    public List<EdgeItem> edgeItems;

    @Override
    public void decode(int field, Object value) {
        switch (field) {
            case 2:
                this.edgeItems = (List) value;
                break;
        }
    }
}
