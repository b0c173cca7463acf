package com.alibaba.bee;

/**
 * Told after a statement changed rows of a table in the database it was registered for.
 */
public interface DataManipulationListener {
    void onDataChanged(String table, int statementType);
}
