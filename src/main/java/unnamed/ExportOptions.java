package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * What the export sheet (MinutesExportDialog) was set to when its button was
 * tapped: the text option (0 the original text, 1 the page's translation, 2 both; shown when the
 * page has a translation), the two transcript checkboxes (speakers, timestamps) and the file type.
 */
public final class ExportOptions {
    public final int selectedOption;
    public final boolean optionOneChecked;
    public final boolean optionTwoChecked;
    @NotNull
    public final ExportFileType fileType;

    public ExportOptions(int selectedOption, boolean optionOneChecked, boolean optionTwoChecked, @NotNull ExportFileType fileType) {
        this.selectedOption = selectedOption;
        this.optionOneChecked = optionOneChecked;
        this.optionTwoChecked = optionTwoChecked;
        this.fileType = fileType;
    }
}
