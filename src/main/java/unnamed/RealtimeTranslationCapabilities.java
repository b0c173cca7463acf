/*
 * Value object holding realtime translation settings: a default source language, three lists of
 * language entries, and a message for when translation is unavailable. Instances are compared,
 * hashed and printed using all five fields. copy and copy$default build a changed instance and
 * leave this one as it is. The lists are stored exactly as passed, so the object is only as
 * unchanging as the lists the caller supplies.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RealtimeTranslationCapabilities {
    @NotNull
    public final List<LanguageEntry> bidirectionalLanguages;
    @NotNull
    public final String defaultSourceLanguage;
    @NotNull
    public final List<LanguageEntry> sourceLanguages;
    @NotNull
    public final List<LanguageEntry> targetLanguages;
    @NotNull
    public final String unavailableMessage;

    /**
     * Every argument is null-checked before any field is assigned, so a built instance never has a
     * null field.
     */
    public RealtimeTranslationCapabilities(@NotNull String defaultSourceLanguage, @NotNull List<LanguageEntry> sourceLanguages, @NotNull List<LanguageEntry> targetLanguages, @NotNull List<LanguageEntry> bidirectionalLanguages, @NotNull String unavailableMessage) {
        Intrinsics.checkNotNullParameter(defaultSourceLanguage, "defaultSourceLanguage");
        Intrinsics.checkNotNullParameter(sourceLanguages, "sourceLanguages");
        Intrinsics.checkNotNullParameter(targetLanguages, "targetLanguages");
        Intrinsics.checkNotNullParameter(bidirectionalLanguages, "bidirectionalLanguages");
        Intrinsics.checkNotNullParameter(unavailableMessage, "unavailableMessage");
        this.defaultSourceLanguage = defaultSourceLanguage;
        this.sourceLanguages = sourceLanguages;
        this.targetLanguages = targetLanguages;
        this.bidirectionalLanguages = bidirectionalLanguages;
        this.unavailableMessage = unavailableMessage;
    }

    /**
     * Bit 16 of mask marks unavailableMessage as omitted, and it then defaults to the empty string.
     * The other arguments are always used as given.
     */
    public RealtimeTranslationCapabilities(String defaultSourceLanguage, List sourceLanguages, List targetLanguages, List bidirectionalLanguages, String unavailableMessage, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(defaultSourceLanguage, sourceLanguages, targetLanguages, bidirectionalLanguages, (mask & 16) != 0 ? "" : unavailableMessage);
    }

    /**
     * Each bit of mask, from 1, 2, 4, 8 to 16 in parameter order, keeps the current field instead of
     * the argument. For example, mask = 17 keeps defaultSourceLanguage and unavailableMessage and
     * replaces the three lists. unused is ignored.
     */
    public static RealtimeTranslationCapabilities copy$default(RealtimeTranslationCapabilities realtimeTranslationCapabilities, String defaultSourceLanguage, List sourceLanguages, List targetLanguages, List bidirectionalLanguages, String unavailableMessage, int mask, Object unused) {
        // Each bit is tested on its own, so any mix of the five bits works. With mask = 0 every
        // field comes from the arguments; with mask = 31 the result equals the original.
        if ((mask & 1) != 0) {
            defaultSourceLanguage = realtimeTranslationCapabilities.defaultSourceLanguage;
        }
        if ((mask & 2) != 0) {
            sourceLanguages = realtimeTranslationCapabilities.sourceLanguages;
        }
        // These locals only carry the chosen values into the final copy call.
        List list4 = sourceLanguages;
        if ((mask & 4) != 0) {
            targetLanguages = realtimeTranslationCapabilities.targetLanguages;
        }
        List list5 = targetLanguages;
        if ((mask & 8) != 0) {
            bidirectionalLanguages = realtimeTranslationCapabilities.bidirectionalLanguages;
        }
        List list6 = bidirectionalLanguages;
        if ((mask & 16) != 0) {
            unavailableMessage = realtimeTranslationCapabilities.unavailableMessage;
        }
        // Going through copy null-checks the chosen values again, so a null argument whose bit is
        // clear fails there.
        return realtimeTranslationCapabilities.copy(defaultSourceLanguage, list4, list5, list6, unavailableMessage);
    }

    /**
     * component1 to component5 return the fields in constructor order, for positional
     * destructuring; the getters below return the same values.
     */
    @NotNull
    public final String component1() {
        return this.defaultSourceLanguage;
    }

    @NotNull
    public final List<LanguageEntry> component2() {
        return this.sourceLanguages;
    }

    @NotNull
    public final List<LanguageEntry> component3() {
        return this.targetLanguages;
    }

    @NotNull
    public final List<LanguageEntry> component4() {
        return this.bidirectionalLanguages;
    }

    @NotNull
    public final String component5() {
        return this.unavailableMessage;
    }

    /**
     * Always builds a new instance, even when every argument matches the current fields. The lists
     * are shared, not copied.
     */
    @NotNull
    public final RealtimeTranslationCapabilities copy(@NotNull String defaultSourceLanguage, @NotNull List<LanguageEntry> sourceLanguages, @NotNull List<LanguageEntry> targetLanguages, @NotNull List<LanguageEntry> bidirectionalLanguages, @NotNull String unavailableMessage) {
        Intrinsics.checkNotNullParameter(defaultSourceLanguage, "defaultSourceLanguage");
        Intrinsics.checkNotNullParameter(sourceLanguages, "sourceLanguages");
        Intrinsics.checkNotNullParameter(targetLanguages, "targetLanguages");
        Intrinsics.checkNotNullParameter(bidirectionalLanguages, "bidirectionalLanguages");
        Intrinsics.checkNotNullParameter(unavailableMessage, "unavailableMessage");
        return new RealtimeTranslationCapabilities(defaultSourceLanguage, sourceLanguages, targetLanguages, bidirectionalLanguages, unavailableMessage);
    }

    /**
     * Compares all five fields with Intrinsics.areEqual, which calls equals. Lists therefore match
     * by contents and order, not by identity.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof RealtimeTranslationCapabilities)) {
            return false;
        }
        RealtimeTranslationCapabilities realtimeTranslationCapabilities = (RealtimeTranslationCapabilities) other;
        return Intrinsics.areEqual(this.defaultSourceLanguage, realtimeTranslationCapabilities.defaultSourceLanguage) && Intrinsics.areEqual(this.sourceLanguages, realtimeTranslationCapabilities.sourceLanguages) && Intrinsics.areEqual(this.targetLanguages, realtimeTranslationCapabilities.targetLanguages) && Intrinsics.areEqual(this.bidirectionalLanguages, realtimeTranslationCapabilities.bidirectionalLanguages) && Intrinsics.areEqual(this.unavailableMessage, realtimeTranslationCapabilities.unavailableMessage);
    }

    @NotNull
    public final String getDefaultSourceLanguage() {
        return this.defaultSourceLanguage;
    }

    @NotNull
    public final List<LanguageEntry> getSourceLanguages() {
        return this.sourceLanguages;
    }

    @NotNull
    public final List<LanguageEntry> getTargetLanguages() {
        return this.targetLanguages;
    }

    @NotNull
    public final List<LanguageEntry> getBidirectionalLanguages() {
        return this.bidirectionalLanguages;
    }

    @NotNull
    public final String getUnavailableMessage() {
        return this.unavailableMessage;
    }

    public int hashCode() {
        // Folds the five field hashes left to right with multiplier 31: for hashes a, b, c, d, e
        // the result is (((a*31+b)*31+c)*31+d)*31+e, wrapping on int overflow. It uses the same
        // fields as equals, so equal instances hash alike.
        return (((((((this.defaultSourceLanguage.hashCode() * 31) + this.sourceLanguages.hashCode()) * 31) + this.targetLanguages.hashCode()) * 31) + this.bidirectionalLanguages.hashCode()) * 31) + this.unavailableMessage.hashCode();
    }

    @NotNull
    public String toString() {
        // The lists print through their own toString, so the output grows with the number of
        // entries.
        return "RealtimeTranslationCapabilities(defaultSourceLanguage=" + this.defaultSourceLanguage + ", sourceLanguages=" + this.sourceLanguages + ", targetLanguages=" + this.targetLanguages + ", bidirectionalLanguages=" + this.bidirectionalLanguages + ", unavailableMessage=" + this.unavailableMessage + ')';
    }
}
