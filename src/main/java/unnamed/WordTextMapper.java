/*
 * Maps a word model to its text, with a null word becoming an empty string, so buildParagraph can
 * join word texts without a literal null appearing.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesWordModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class WordTextMapper extends Lambda<CharSequence> implements Function1<MinutesWordModel, CharSequence> {
    public static final WordTextMapper INSTANCE = new WordTextMapper();

    public WordTextMapper() {
        super(1);
    }

    @Override
    @NotNull
    public final CharSequence invoke(@NotNull MinutesWordModel it) {
        String word = it.word;
        return word == null ? "" : word;
    }
}
