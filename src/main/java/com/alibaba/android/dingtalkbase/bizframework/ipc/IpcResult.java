/*
 * Parcelable holder for one value of a type that Parcel.writeValue supports, written together with
 * its class so that the reader can unmarshal the value with that class's loader.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.os.Parcel;
import android.os.Parcelable;

public class IpcResult<T> implements Parcelable {
    private T value;

    private Class clazzType;

    public IpcResult(){

    }

    public T getValue() {
        return value;
    }

    public IpcResult(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the class first and the value second, matching the order of writeToParcel; a null
     * class makes readValue use a null loader.
     */
    @SuppressWarnings("unchecked")
    public void readFromParcel(Parcel in) {
        clazzType = (Class) in.readSerializable();
        value = (T) in.readValue(clazzType != null ? clazzType.getClassLoader() : null);
    }

    public IpcResult(T vt, Class clazzType){
        this.value = vt;
        this.clazzType = clazzType;
    }

    public static final Parcelable.Creator<IpcResult> CREATOR = new Parcelable.Creator<IpcResult>() {
        @SuppressWarnings("rawtypes")
        public IpcResult createFromParcel(Parcel in) {
            return new IpcResult(in);
        }

        @SuppressWarnings("rawtypes")
        public IpcResult[] newArray(int size) {
            return new IpcResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(clazzType);
        dest.writeValue(value);
    }
}
