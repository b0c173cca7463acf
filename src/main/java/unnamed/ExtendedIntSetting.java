package unnamed;

/** DtProgressButton's loading style for its text theme (shapeType 9): an IntSetting. */
public class ExtendedIntSetting extends IntSetting {
}
