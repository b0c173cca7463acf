package unnamed;

@r4d
public final class PresetHolder {

    public static final jaf[] presets = { ecf.c, ecf.d };

}
