/*
 * Forwards exception reports to a replaceable delegate, which any thread may set or clear.
 */
package com.alibaba.bee;

/**
 * Passes reports to the delegate, when one is set.
 */
public class DBStatisticInterfaceProxy extends DBStatisticInterface {
    private volatile DBStatisticInterface mDBStatisticInterface = null;

    @Override
    public void onException(String dbName, String table, Throwable error) {
        // Reading the volatile field once into a local keeps a concurrent
        // setDBStatisticInterface(null) from clearing it between the check and the call.
        DBStatisticInterface statisticInterface = this.mDBStatisticInterface;
        if (statisticInterface != null) {
            statisticInterface.onException(dbName, table, error);
        }
    }

    public void setDBStatisticInterface(DBStatisticInterface statisticInterface) {
        this.mDBStatisticInterface = statisticInterface;
    }
}
