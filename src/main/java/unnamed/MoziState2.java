/*
 * Lists seven states, each with a fixed int code from 0 to 6 that getCode reports for IntCoded.
 */
package unnamed;

public enum MoziState2 implements IntCoded {
    MOZI_UNDEFINE(0),
    MOZI_INIT(1),
    MOZI_ONJOINING(2),
    MOZI_ACTIVE(3),
    MOZI_JOINFAILED(4),
    MOZI_KICKED(5),
    MOZI_LEAVE(6);

    public int code;

    /**
     * Builds a new array on each call, so a caller that changes it affects no other caller.
     */
    public static MoziState2[] allStates() {
        return new MoziState2[]{
                MoziState2.MOZI_UNDEFINE,
                MoziState2.MOZI_INIT,
                MoziState2.MOZI_ONJOINING,
                MoziState2.MOZI_ACTIVE,
                MoziState2.MOZI_JOINFAILED,
                MoziState2.MOZI_KICKED,
                MoziState2.MOZI_LEAVE,
        };
    }

    private MoziState2(int code) {
        this.code = code;
    }

    /**
     * Maps a code back to its state by direct comparison; any value outside 0 to 6, such as 7 or
     * -1, yields null, so callers must handle null.
     */
    public static MoziState2 fromCode(int code) {
        if (code == 0) {
            return MOZI_UNDEFINE;
        }
        if (code == 1) {
            return MOZI_INIT;
        }
        if (code == 2) {
            return MOZI_ONJOINING;
        }
        if (code == 3) {
            return MOZI_ACTIVE;
        }
        if (code == 4) {
            return MOZI_JOINFAILED;
        }
        if (code == 5) {
            return MOZI_KICKED;
        }
        if (code == 6) {
            return MOZI_LEAVE;
        }
        return null;
    }

    @Override
    public int getCode() {
        return code;
    }
}
