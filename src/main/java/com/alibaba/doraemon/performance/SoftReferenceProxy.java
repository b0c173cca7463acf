/*
 * Caches one object per thread behind a soft reference, building it through a Creator. get reads
 * the current thread's reference: a live instance goes to Creator.validate, whose non-null result
 * becomes the cached value, while an absent or cleared one triggers Creator.create. setCreator
 * must be called before get returns anything; without a creator get returns null and caches
 * nothing.
 */
package com.alibaba.doraemon.performance;

import java.lang.ref.SoftReference;

public class SoftReferenceProxy<T> {
    private ThreadLocal<SoftReference<T>> mTLReference = new ThreadLocal<SoftReference<T>>();
    private Creator<T> mCreator = null;
    
    public static interface Creator<T> {
        public T validate(T cached);
        
        public T create();
    }
    
    private T create() {
        T object = null;

        if (mCreator != null) {
            object = mCreator.create();
        }
        
        return object;
    }
    
    public T get() {
        T instance = null;
        
        SoftReference<T> ref = mTLReference.get();
        if (ref != null) {
            instance = ref.get();
        }
        
        if (instance != null) {
            if (mCreator != null) {
                T validated = mCreator.validate(instance);
                
                // a null result keeps the cached instance
                if (validated != null) {
                    instance = validated;
                    // Remove-then-set replaces the reference even when validate returns the same
                    // object.
                    mTLReference.remove();
                    ref = new SoftReference<T>(instance);
                    mTLReference.set(ref);
                }
            }
        } else {
            // 是第一次初始化或被清理
            instance = create();
            if (instance != null) {
                ref = new SoftReference<T>(instance);
                mTLReference.set(ref);
            }
        }
        
        return instance;
    }
    
    public void setCreator(Creator<T> creator) {
        mCreator = creator;
    }
}
