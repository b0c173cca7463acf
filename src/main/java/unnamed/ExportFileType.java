package unnamed;

import androidx.annotation.StringRes;

import com.obtaren.qwnote.app.R;

import org.jetbrains.annotations.NotNull;

/**
 * A file type the export sheet offers, with its label and the name the export
 * request carries (MinutesExportLocalRequestModel.exportFileType). Plain text is the one type the
 * code names.
 */
public enum ExportFileType {
    TXT(R.string.export_file_type_txt, "TXT", "txt");

    @StringRes
    public final int label;
    @NotNull
    public final String requestName;
    @NotNull
    public final String extension;

    ExportFileType(@StringRes int label, @NotNull String requestName, @NotNull String extension) {
        this.label = label;
        this.requestName = requestName;
        this.extension = extension;
    }
}
