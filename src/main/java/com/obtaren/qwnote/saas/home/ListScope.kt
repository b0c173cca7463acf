package com.obtaren.qwnote.saas.home

/** Which recordings a MinutesListFragment lists: all of them, or those of a collected/tag filter. */
enum class ListScope {
    ALL_RECORDINGS,
    FILTERED;

    fun matches(selection: Selection2): Boolean =
        (selection === Selection2.AllSelection.INSTANCE) == (this == ALL_RECORDINGS)
}
