package com.obtaren.qwnote.saas.home;

import java.util.Objects;

/** Compares filter choices: the same kind of selection with the same id (a tag named "collected" is not the favourites). */
final class Selections {
    private Selections() {
    }

    static boolean isSame(Selection2 a, Selection2 b) {
        return a.getClass() == b.getClass() && Objects.equals(a.getId(), b.getId());
    }
}
