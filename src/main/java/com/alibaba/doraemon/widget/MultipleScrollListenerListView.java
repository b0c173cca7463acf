/*
 * Lets a ListView send its scroll callbacks to several listeners instead of one. Calling
 * setOnScrollListener adds the listener to a shared list rather than replacing the previous one.
 * On first use it also installs a single proxy with the ListView superclass, and the proxy
 * forwards each onScroll and onScrollStateChanged call to every listener in the list, in the order
 * they were added. removeOnScrollListener takes a listener back out of the same list.
 */
package com.alibaba.doraemon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class MultipleScrollListenerListView extends ListView {

    /**
     * Listeners in registration order; each listener appears at most once because
     * setOnScrollListener checks contains before adding.
     */
    private List<AbsListView.OnScrollListener> mOnScrollListeners = new ArrayList<>();
    private boolean mHasSetProxy;

    public MultipleScrollListenerListView(Context context) {
        super(context);
    }

    public MultipleScrollListenerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleScrollListenerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void removeOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        if (onScrollListener != null) {
            if (mOnScrollListeners.contains(onScrollListener)) {
                mOnScrollListeners.remove(onScrollListener);
            }
        }
    }

    /**
     * A null listener is ignored, so this cannot clear listeners; use removeOnScrollListener for
     * that. mHasSetProxy makes sure the proxy is handed to the superclass only once, however many
     * listeners are added.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        if (listener != null) {
            if (!mHasSetProxy) {
                super.setOnScrollListener(mOnScrollListenerProxy);
                mHasSetProxy = true;
            }
            if (!mOnScrollListeners.contains(listener)) {
                mOnScrollListeners.add(listener);
            }
        }
    }

    private AbsListView.OnScrollListener mOnScrollListenerProxy = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {

            if (mOnScrollListeners.size() > 0) {
                // Iterates over a copy so that a listener which adds or removes listeners during
                // the callback does not raise a ConcurrentModificationException on the live list.
                for (AbsListView.OnScrollListener listener : new ArrayList<>(mOnScrollListeners)) {
                    listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (mOnScrollListeners.size() > 0) {
                for (AbsListView.OnScrollListener listener : new ArrayList<>(mOnScrollListeners)) {
                    listener.onScrollStateChanged(view, scrollState);
                }
            }
        }
    };
}
