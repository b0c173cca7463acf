package unnamed;

/**
 * A parameter of the Race beauty engine (RaceBeautyFilter.applyParams): the engine's
 * parameter id and the value used when an option's value does not parse. FilterLut carries the
 * path of a colour lookup table instead of a number.
 */
public enum RaceParam {
    FilterLut(-1, 0f);

    public final int id;
    public final float defaultValue;

    RaceParam(int id, float defaultValue) {
        this.id = id;
        this.defaultValue = defaultValue;
    }
}
