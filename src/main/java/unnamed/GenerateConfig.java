package unnamed;

import java.util.List;
import org.jetbrains.annotations.NotNull;

/** What the minutes dialog offers for a file: templates, models, source languages, and the switch's default. */
public final class GenerateConfig {
    @NotNull
    public final List templates;
    @NotNull
    public final List<String> llmModels;
    @NotNull
    public final List<String> languages;
    public final boolean defaultSwitchChecked;

    public GenerateConfig(@NotNull List templates, @NotNull List<String> llmModels, @NotNull List<String> languages, boolean defaultSwitchChecked) {
        this.templates = templates;
        this.llmModels = llmModels;
        this.languages = languages;
        this.defaultSwitchChecked = defaultSwitchChecked;
    }
}
