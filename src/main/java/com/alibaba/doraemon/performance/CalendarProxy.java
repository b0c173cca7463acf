/*
 * Hands out a Calendar cached per thread: getCalendar lazily builds one shared SoftReferenceProxy
 * whose creator makes a default-locale Calendar. The creator's validate hands back the cached
 * instance unchanged, so each thread keeps reusing its calendar until the collector clears it.
 * Callers therefore get a reused object that may still carry settings from earlier use on the same
 * thread.
 */
package com.alibaba.doraemon.performance;

import java.util.Calendar;
import java.util.Locale;

public class CalendarProxy {
    private static volatile SoftReferenceProxy<Calendar> mCalendar = null;
    
    public static Calendar getCalendar() {
        makeSureSoftProxy();
        
        if (mCalendar != null) {
            return mCalendar.get();
        }
        
        return Calendar.getInstance(Locale.getDefault());
    }
    
    private static void makeSureSoftProxy() {
        // Double-checked locking: the volatile field lets threads skip the lock once the proxy has
        // been published.
        if (mCalendar == null) {
            synchronized (CalendarProxy.class) {
                if (mCalendar == null) {
                    SoftReferenceProxy<Calendar> proxy = new SoftReferenceProxy<Calendar>();
                    proxy.setCreator(new SoftReferenceProxy.Creator<Calendar>() {

                        @Override
                        public Calendar validate(Calendar calendar) {
                            //返回calendar，表示不需要refresh
                            return calendar;
                        }

                        @Override
                        public Calendar create() {
                            return Calendar.getInstance(Locale.getDefault());
                        }
                        
                    });
                    mCalendar = proxy;
                }
            }
        }
    }
}
