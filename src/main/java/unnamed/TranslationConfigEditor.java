/*
 * Edits a recording translation config (audio mode, source language, target-language list) so that
 * it fits capability lists of language entries, where each entry has a code, an alias and an
 * availability flag. resolveConfig turns any config into a valid bidirectional or realtime one: it
 * keeps current choices that are still available and otherwise falls back to "cn"/"en" or the
 * default source, then to the first available entry, then to an empty string. withLanguage and
 * getLanguage write and read one slot, and configureWithPreferences switches between bidirectional
 * and realtime. configureRealtimePreferred turns realtime on or off. The helpers match codes:
 * findLanguageByCode compares exactly or after normalization, findMatchingLanguage maps a code
 * into another list through its alias, and pickTargetLanguage rejects targets that are the same
 * language as the source. The class holds no state, and its inner loops call back through
 * INSTANCE.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

/**
 * Holds only constants and the shared INSTANCE, so every method is a pure function of its
 * arguments.
 */
@SourceDebugExtension("SMAP\nMinutesRealtimeTranslationDialog.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesRealtimeTranslationDialog.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeTranslationConfigEditor\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 4 _Strings.kt\nkotlin/text/StringsKt___StringsKt\n*L\n1#1,649:1\n819#2:650\n847#2,2:651\n766#2:653\n857#2,2:654\n819#2:656\n847#2,2:657\n1747#2,3:660\n1747#2,3:663\n288#2,2:666\n766#2:668\n857#2,2:669\n1747#2,3:671\n288#2,2:674\n288#2,2:676\n1747#2,3:678\n288#2,2:681\n766#2:683\n857#2,2:684\n288#2,2:686\n288#2,2:688\n288#2,2:690\n1747#2,3:692\n288#2,2:695\n288#2,2:697\n288#2,2:699\n288#2,2:701\n288#2,2:703\n288#2,2:705\n819#2:707\n847#2,2:708\n288#2,2:710\n288#2,2:712\n288#2,2:714\n288#2,2:716\n1#3:659\n1083#4,2:718\n*S KotlinDebug\n*F\n+ 1 MinutesRealtimeTranslationDialog.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeTranslationConfigEditor\n*L\n310#1:650\n310#1:651,2\n320#1:653\n320#1:654,2\n339#1:656\n339#1:657,2\n411#1:660,3\n413#1:663,3\n414#1:666,2\n423#1:668\n423#1:669,2\n433#1:671,3\n434#1:674,2\n436#1:676,2\n438#1:678,3\n439#1:681,2\n445#1:683\n445#1:684,2\n457#1:686,2\n460#1:688,2\n467#1:690,2\n517#1:692,3\n521#1:695,2\n528#1:697,2\n529#1:699,2\n533#1:701,2\n547#1:703,2\n553#1:705,2\n562#1:707\n562#1:708,2\n576#1:710,2\n589#1:712,2\n597#1:714,2\n601#1:716,2\n611#1:718,2\n*E\n")
public final class TranslationConfigEditor {
    /**
     * First choice for the first bidirectional slot in toBidirectionalConfig and
     * configureUnidirectional; normalizeLanguageCode maps it to LANG_ZH when comparing codes.
     */
    @NotNull
    public static final String LANG_CN = "cn";

    /**
     * First choice for the second bidirectional slot, and the last preferred target that
     * pickTargetLanguage tries before taking any available target.
     */
    @NotNull
    public static final String LANG_EN = "en";

    /**
     * The methods here compare against the literal "source_lang" rather than this field: an entry
     * with this code is dropped from the target list in languagesForSlot, pickTargetLanguage and
     * configureRealtimePreferred.
     */
    @NotNull
    public static final String SOURCE_LANG_KEY = "source_lang";

    /**
     * normalizeLanguageCode maps "cn" to this value, so entries coded "cn" and "zh" match each
     * other in findLanguageByCode.
     */
    @NotNull
    public static final String LANG_ZH = "zh";

    /**
     * A bidirectional config uses targetLanguages as a pair: index 0 is the SOURCE slot and index
     * 1 the other slot, and the code below writes those indices as literals.
     */
    public static final int PAIR_SIZE = 2;

    public static final int MAX_LANGUAGE_COUNT = 3;

    /**
     * Shared instance used by the static $default helpers' callers and by the loops below; the int
     * constructor only tells it apart from the no-argument one.
     */
    @NotNull
    public static final TranslationConfigEditor INSTANCE = new TranslationConfigEditor(0);

    public TranslationConfigEditor() {}

    public TranslationConfigEditor(final int marker) {}

    /**
     * Default-argument bridge: mask bit 4 replaces preferredSourceLanguages with an empty list and
     * bit 8 replaces preferredTargetLanguages; for example mask 12 calls with both lists empty.
     * The marker argument is ignored.
     */
    public static RecordingConfig configureRealtimePreferred$default(final TranslationConfigEditor editor, final RecordingConfig config, final RealtimeTranslationCapabilities capabilities, final List preferredSourceLanguages, final List preferredTargetLanguages, final int mask, final Object marker) {
        return editor.configureRealtimePreferred(config, capabilities, (mask & 4) != 0 ? EmptyList.INSTANCE : preferredSourceLanguages, (mask & 8) != 0 ? EmptyList.INSTANCE : preferredTargetLanguages);
    }

    /**
     * Same bridge as above for configureWithPreferences: bit 4 empties the source preferences and
     * bit 8 empties the target preferences.
     */
    public static RecordingConfig configureWithPreferences$default(final TranslationConfigEditor editor, final RecordingConfig config, final RealtimeTranslationCapabilities capabilities, final List preferredSourceLanguages, final List preferredTargetLanguages, final int mask, final Object marker) {
        return editor.configureWithPreferences(config, capabilities, (mask & 4) != 0 ? EmptyList.INSTANCE : preferredSourceLanguages, (mask & 8) != 0 ? EmptyList.INSTANCE : preferredTargetLanguages);
    }

    @NotNull
    public final RecordingConfig resolveConfig(@NotNull final RecordingConfig config, @NotNull final RealtimeTranslationCapabilities capabilities) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(capabilities, "capabilities");
        // The result is only ever BIDIRECTIONAL or REALTIME, which configureWithPreferences relies
        // on to choose its direction.
        final AudioMode mode = config.mode;
        switch (mode) {
            case BIDIRECTIONAL:
                return this.toBidirectionalConfig(config, capabilities);
            case REALTIME:
                return this.toRealtimeConfig(config, capabilities);
            case OFF:
                // OFF is first copied with mode REALTIME (mask 6 leaves source and targets to
                // copy's defaults) and then validated like a realtime config, so resolving an off
                // config yields a usable realtime one.
                return this.toRealtimeConfig(RecordingConfig.copy$default(config, AudioMode.REALTIME, null, null, 6, null), capabilities);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /** First available language whose code differs from the excluded one, or an empty string. */
    public final String findFallbackLanguage(final List<LanguageEntry> languages, final String excludedCode) {
        LanguageEntry found = null;
        for (final LanguageEntry entry : languages) {
            if (entry.available && !Intrinsics.areEqual(entry.code, excludedCode)) {
                found = entry;
                break;
            }
        }
        // A null result or an entry with a null code both end as "", which callers then drop as
        // blank or store as an empty slot.
        final String code = found != null ? found.code : null;
        if (code == null) {
            return "";
        }
        return code;
    }

    @NotNull
    public final List<LanguageEntry> languagesForSlot(@NotNull final RecordingConfig config, @NotNull final RealtimeTranslationCapabilities capabilities, @NotNull final TranslationSlot slot) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(capabilities, "capabilities");
        Intrinsics.checkNotNullParameter(slot, "slot");
        // In bidirectional mode both slots choose from the same list, so the slot argument has no
        // effect.
        if (config.mode == AudioMode.BIDIRECTIONAL) {
            return capabilities.bidirectionalLanguages;
        }
        if (slot == TranslationSlot.SOURCE) {
            return capabilities.sourceLanguages;
        }
        // A new filtered list is built on each call, so a caller may change it without touching
        // capabilities.targetLanguages.
        final List<LanguageEntry> targets = new ArrayList<>();
        for (final LanguageEntry entry : capabilities.targetLanguages) {
            if (!Intrinsics.areEqual(entry.code, "source_lang")) {
                targets.add(entry);
            }
        }
        return targets;
    }

    /**
     * Maps a code from one list (lookupLanguages) to an equivalent available entry in another
     * (candidates). Example: lookup holds {code "cn", alias "chinese"} and candidates hold an
     * available {code "zh", alias "chinese"}, so "cn" maps to "zh". Without a shared alias it
     * falls back to an available candidate with the identical code, else null.
     */
    public final String findMatchingLanguage(final String code, final List<LanguageEntry> lookupLanguages, final List<LanguageEntry> candidates) {
        LanguageEntry original = null;
        for (final LanguageEntry entry : lookupLanguages) {
            if (Intrinsics.areEqual(entry.code, code)) {
                original = entry;
                break;
            }
        }
        // Prefer an available candidate that shares the original entry's alias
        LanguageEntry sameAlias = null;
        for (final LanguageEntry entry : candidates) {
            // If the code is absent from lookupLanguages there is no alias to compare, so this
            // loop matches nothing and only the exact-code search below can succeed.
            if (!entry.available || original == null) {
                continue;
            }
            final String alias = original.alias;
            if (alias != null && !StringsKt.isBlank(alias) && Intrinsics.areEqual(entry.alias, original.alias)) {
                sameAlias = entry;
                break;
            }
        }
        if (sameAlias != null) {
            final String aliasCode = sameAlias.code;
            // An alias match whose entry has a null code does not end the search; the exact-code
            // search still runs.
            if (aliasCode != null) {
                return aliasCode;
            }
        }
        LanguageEntry sameCode = null;
        for (final LanguageEntry entry : candidates) {
            if (entry.available && Intrinsics.areEqual(entry.code, code)) {
                sameCode = entry;
                break;
            }
        }
        if (sameCode != null) {
            return sameCode.code;
        }
        return null;
    }

    /**
     * Builds a valid bidirectional pair from targetLanguages[0] and [1]. Example with available
     * cn, en and fr and current targets ["fr","fr"]: slot 0 keeps "fr", slot 1 equals slot 0 so it
     * becomes "en", and the result is ["fr","en"]. A slot that finds nothing becomes "" and is
     * dropped at the end, so the list may hold fewer than two codes.
     */
    public final RecordingConfig toBidirectionalConfig(final RecordingConfig config, final RealtimeTranslationCapabilities capabilities) {
        final List<LanguageEntry> bidirectionalLanguages = capabilities.bidirectionalLanguages;
        // getOrNull gives null for an empty list, and the availability check below then treats it
        // as missing.
        String first = CollectionsKt.getOrNull(config.targetLanguages, 0);
        boolean firstAvailable = false;
        for (final LanguageEntry entry : bidirectionalLanguages) {
            if (Intrinsics.areEqual(entry.code, first) && entry.available) {
                firstAvailable = true;
                break;
            }
        }
        if (!firstAvailable) {
            first = null;
        }
        // Fallback order for slot 0: an available "cn", then the first available entry, then "".
        if (first == null) {
            LanguageEntry chinese = null;
            for (final LanguageEntry entry : bidirectionalLanguages) {
                if (Intrinsics.areEqual(entry.code, "cn") && entry.available) {
                    chinese = entry;
                    break;
                }
            }
            first = chinese != null ? chinese.code : null;
            if (first == null) {
                LanguageEntry anyAvailable = null;
                for (final LanguageEntry entry : bidirectionalLanguages) {
                    if (entry.available) {
                        anyAvailable = entry;
                        break;
                    }
                }
                first = anyAvailable != null ? anyAvailable.code : null;
                if (first == null) {
                    first = "";
                }
            }
        }
        String second = CollectionsKt.getOrNull(config.targetLanguages, 1);
        boolean secondAvailable = false;
        // Slot 1 is kept only if it differs from the final slot 0 and is available, so the pair
        // never repeats a non-empty code.
        if (!Intrinsics.areEqual(second, first)) {
            for (final LanguageEntry entry : bidirectionalLanguages) {
                if (Intrinsics.areEqual(entry.code, second) && entry.available) {
                    secondAvailable = true;
                    break;
                }
            }
        }
        if (!secondAvailable) {
            second = null;
        }
        if (second == null) {
            LanguageEntry english = null;
            for (final LanguageEntry entry : bidirectionalLanguages) {
                // "en" is skipped when slot 0 already took it; findFallbackLanguage then supplies
                // the first available code other than slot 0.
                if (Intrinsics.areEqual(entry.code, "en") && !Intrinsics.areEqual(entry.code, first) && entry.available) {
                    english = entry;
                    break;
                }
            }
            final String englishCode = english != null ? english.code : null;
            if (englishCode == null) {
                second = this.findFallbackLanguage(bidirectionalLanguages, first);
            } else {
                second = englishCode;
            }
        }
        final AudioMode bidirectional = AudioMode.BIDIRECTIONAL;
        // The source language is reconciled against the source list even though bidirectional mode
        // reads its languages from the pair.
        final String sourceLanguage = this.resolveLanguage(config.sourceLanguage, capabilities);
        final List<String> languages = new ArrayList<>();
        // Blank slots are removed so that missing languages do not reach the config as empty
        // strings.
        for (final String language : CollectionsKt.listOf(new String[] { first, second })) {
            if (!StringsKt.isBlank(language)) {
                languages.add(language);
            }
        }
        return config.copy(bidirectional, sourceLanguage, CollectionsKt.toList(languages));
    }

    /**
     * Validates a realtime config. The source is kept if it is available in sourceLanguages;
     * otherwise the default source is used if available, then the first available source, then "".
     * The target comes from pickTargetLanguage, seeded with the current first target.
     */
    public final RecordingConfig toRealtimeConfig(final RecordingConfig config, final RealtimeTranslationCapabilities capabilities) {
        String source = config.sourceLanguage;
        boolean sourceAvailable = false;
        for (final LanguageEntry entry : capabilities.sourceLanguages) {
            if (Intrinsics.areEqual(entry.code, source) && entry.available) {
                sourceAvailable = true;
                break;
            }
        }
        if (!sourceAvailable) {
            source = null;
        }
        if (source == null) {
            source = capabilities.defaultSourceLanguage;
            boolean defaultAvailable = false;
            for (final LanguageEntry entry : capabilities.sourceLanguages) {
                if (Intrinsics.areEqual(entry.code, source) && entry.available) {
                    defaultAvailable = true;
                    break;
                }
            }
            // The default source must itself be an available entry; a default missing from the
            // list or marked unavailable falls through to the first available one.
            if (!defaultAvailable) {
                source = null;
            }
            if (source == null) {
                LanguageEntry anyAvailable = null;
                for (final LanguageEntry entry : capabilities.sourceLanguages) {
                    if (entry.available) {
                        anyAvailable = entry;
                        break;
                    }
                }
                final String code = anyAvailable != null ? anyAvailable.code : null;
                if (code == null) {
                    source = "";
                } else {
                    source = code;
                }
            }
        }
        final String currentTarget = CollectionsKt.firstOrNull(config.targetLanguages);
        // An empty target list passes "" as the only preference; parseLanguageCode rejects ""
        // because it is shorter than 2, so the search goes on to "en" and then to any available
        // target.
        final String picked = this.pickTargetLanguage(CollectionsKt.listOf(currentTarget == null ? "" : currentTarget), source, capabilities);
        final String target = picked != null ? picked : "";
        final AudioMode realtime = AudioMode.REALTIME;
        // If no target could be picked, the target list ends up empty rather than holding "".
        final List<String> targets = new ArrayList<>();
        for (final String language : CollectionsKt.listOf(target)) {
            if (!StringsKt.isBlank(language)) {
                targets.add(language);
            }
        }
        return config.copy(realtime, source, targets);
    }

    /**
     * Returns language if it is available in sourceLanguages, otherwise the default source if it
     * is non-blank, otherwise the first available source, otherwise "". Unlike toRealtimeConfig,
     * the default is taken here without checking its availability.
     */
    public final String resolveLanguage(final String language, final RealtimeTranslationCapabilities capabilities) {
        String resolved = language;
        boolean available = false;
        // "multilingual" skips the availability search, so it is always replaced by the default or
        // fallback.
        if (!Intrinsics.areEqual(language, "multilingual")) {
            for (final LanguageEntry entry : capabilities.sourceLanguages) {
                if (Intrinsics.areEqual(entry.code, language) && entry.available) {
                    available = true;
                    break;
                }
            }
        }
        if (!available) {
            resolved = null;
        }
        if (resolved == null) {
            resolved = capabilities.defaultSourceLanguage;
            if (StringsKt.isBlank(resolved)) {
                resolved = null;
            }
            if (resolved == null) {
                LanguageEntry anyAvailable = null;
                for (final LanguageEntry entry : capabilities.sourceLanguages) {
                    if (entry.available) {
                        anyAvailable = entry;
                        break;
                    }
                }
                final String code = anyAvailable != null ? anyAvailable.code : null;
                if (code == null) {
                    return "";
                }
                return code;
            }
        }
        return resolved;
    }

    /**
     * Lowercases with Locale.ROOT so the result does not depend on the device locale, then folds
     * "cn" into "zh". Example: "CN" becomes "cn" and then "zh"; "EN" becomes "en".
     */
    public final String normalizeLanguageCode(final String code) {
        final Locale locale = Locale.ROOT;
        final String lower = code.toLowerCase(locale);
        return lower.equals("cn") ? "zh" : lower;
    }

    /**
     * Accepts a code of 2 or 3 letters only, lowercased and normalized. Examples: "CN" gives "zh",
     * "eng" gives "eng", while "zh-CN" (length 5) and "e1" (digit) give null. Character.isLetter
     * also counts non-ASCII letters.
     */
    public final String parseLanguageCode(final String code) {
        final Locale locale = Locale.ROOT;
        final String lower = code.toLowerCase(locale);
        final int length = lower.length();
        // Only two- or three-letter codes are accepted
        if (2 <= length && length < 4) {
            for (int i = 0; i < lower.length(); i++) {
                if (!Character.isLetter(lower.charAt(i))) {
                    return null;
                }
            }
            return this.normalizeLanguageCode(lower);
        }
        return null;
    }

    /**
     * Returns the code of an available entry that matches code, or null. It first tries an exact,
     * case-sensitive match and then a match after normalization against each entry's code or
     * alias. The result is always an entry's own code, not the input.
     */
    public final String findLanguageByCode(final String code, final List<LanguageEntry> languages) {
        LanguageEntry exact = null;
        for (final LanguageEntry entry : languages) {
            if (entry.available && Intrinsics.areEqual(entry.code, code)) {
                exact = entry;
                break;
            }
        }
        if (exact != null) {
            return exact.code;
        }
        // Input that is not a 2–3 letter code gets no fuzzy match, so for example "zh-CN" matches
        // only if some entry has exactly that code.
        final String parsed = this.parseLanguageCode(code);
        if (parsed == null) {
            return null;
        }
        LanguageEntry normalized = null;
        for (final LanguageEntry entry : languages) {
            if (!entry.available) {
                continue;
            }
            final TranslationConfigEditor editor = INSTANCE;
            // Both sides pass through normalizeLanguageCode, so a preference "zh" finds an entry
            // coded "cn" and "CN" finds one coded "zh".
            if (editor.normalizeLanguageCode(entry.code).equals(parsed) || editor.normalizeLanguageCode(entry.alias).equals(parsed)) {
                normalized = entry;
                break;
            }
        }
        if (normalized != null) {
            return normalized.code;
        }
        return null;
    }

    /**
     * Chooses a target for the given source: each preference, then "en", is looked up in the
     * target list and rejected if hasSameCounterpart says it is the source's language. Example:
     * with source "en" and preferences ["en"], both tries are rejected and the first available
     * target that is not English is returned. The result is null only when no available target
     * qualifies.
     */
    public final String pickTargetLanguage(final List<String> preferredTargets, final String source, final RealtimeTranslationCapabilities capabilities) {
        final List<LanguageEntry> targets = new ArrayList<>();
        for (final LanguageEntry entry : capabilities.targetLanguages) {
            if (!Intrinsics.areEqual(entry.code, "source_lang")) {
                targets.add(entry);
            }
        }
        String picked = null;
        // "en" is appended after the caller's preferences, so it is tried only when none of them
        // succeed.
        for (final String candidate : CollectionsKt.toList(CollectionsKt.plus(preferredTargets, "en"))) {
            final TranslationConfigEditor editor = INSTANCE;
            picked = editor.findLanguageByCode(candidate, targets);
            // The alias lookup gets the unfiltered targetLanguages; the filtered list only decides
            // which codes may be picked.
            if (picked == null || editor.hasSameCounterpart(source, capabilities.sourceLanguages, picked, capabilities.targetLanguages)) {
                picked = null;
            }
            if (picked != null) {
                break;
            }
        }
        if (picked == null) {
            LanguageEntry fallback = null;
            for (final LanguageEntry entry : targets) {
                // Last resort: the first available target, in list order, that is not the source's
                // counterpart.
                if (entry.available && !INSTANCE.hasSameCounterpart(source, capabilities.sourceLanguages, entry.code, capabilities.targetLanguages)) {
                    fallback = entry;
                    break;
                }
            }
            if (fallback != null) {
                return fallback.code;
            }
            return null;
        }
        return picked;
    }

    /**
     * Tells whether a source and a target denote the same language: identical codes do, and so do
     * entries whose aliases are equal and non-blank. Example: source {code "cn", alias "zh"} and
     * target {code "zh", alias "zh"} give true.
     */
    public final boolean hasSameCounterpart(final String sourceCode, final List<LanguageEntry> sourceLanguages, final String targetCode, final List<LanguageEntry> targetLanguages) {
        if (Intrinsics.areEqual(sourceCode, targetCode)) {
            return true;
        }
        LanguageEntry sourceEntry = null;
        for (final LanguageEntry entry : sourceLanguages) {
            if (Intrinsics.areEqual(entry.code, sourceCode)) {
                sourceEntry = entry;
                break;
            }
        }
        String alias;
        if (sourceEntry != null) {
            alias = sourceEntry.alias;
        } else {
            alias = null;
        }
        // A source that is missing from the list, or has a null or blank alias, can only match by
        // identical code, so the method returns false here.
        if (alias == null) {
            alias = "";
        }
        if (StringsKt.isBlank(alias)) {
            return false;
        }
        LanguageEntry targetEntry = null;
        for (final LanguageEntry entry : targetLanguages) {
            if (Intrinsics.areEqual(entry.code, targetCode)) {
                targetEntry = entry;
                break;
            }
        }
        // A target that is missing from targetLanguages has a null alias, which never equals the
        // non-blank source alias.
        return Intrinsics.areEqual(targetEntry != null ? targetEntry.alias : null, alias);
    }

    /**
     * Sets one slot to languageKey on the resolved form of config. In realtime mode SOURCE
     * replaces the source language and any other slot replaces the whole target list with
     * [languageKey]. In bidirectional mode SOURCE writes index 0 and the other slot writes index
     * 1. languageKey is not checked against the capability lists here.
     */
    @NotNull
    public final RecordingConfig withLanguage(@NotNull final RecordingConfig config, @NotNull final RealtimeTranslationCapabilities capabilities, @NotNull final TranslationSlot slot, @NotNull final String languageKey) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(capabilities, "capabilities");
        Intrinsics.checkNotNullParameter(slot, "slot");
        Intrinsics.checkNotNullParameter(languageKey, "languageKey");
        final RecordingConfig resolved = this.resolveConfig(config, capabilities);
        if (resolved.mode != AudioMode.BIDIRECTIONAL) {
            if (slot == TranslationSlot.SOURCE) {
                // Mask 5 changes only the source language and leaves mode and targets to copy's
                // defaults.
                return RecordingConfig.copy$default(resolved, null, languageKey, null, 5, null);
            }
            // Mask 3 changes only the target list.
            return RecordingConfig.copy$default(resolved, null, null, CollectionsKt.listOf(languageKey), 3, null);
        }
        final List<String> languages = CollectionsKt.toMutableList(CollectionsKt.take(resolved.targetLanguages, 2));
        // A pair that resolution could not complete, for example when fewer than two bidirectional
        // languages are available, is returned as resolved and languageKey is not applied.
        if (languages.size() < 2) {
            return resolved;
        }
        final int index = (slot == TranslationSlot.SOURCE) ? 0 : 1;
        final int otherIndex = 1 - index;
        // Example of the swap below: pair ["cn","en"], slot index 1, key "cn". Index 0 already
        // holds "cn", so "en" moves to index 0 and the pair becomes ["en","cn"].
        String previous = languages.get(index);
        // The chosen language already sits in the other slot: move the previous one there
        if (Intrinsics.areEqual(languages.get(otherIndex), languageKey)) {
            // When the slot already holds languageKey there is nothing to swap in, so the other
            // slot gets the first available bidirectional code other than languageKey, which may
            // be "".
            if (Intrinsics.areEqual(previous, languageKey)) {
                previous = null;
            }
            languages.set(otherIndex, previous == null ? this.findFallbackLanguage(capabilities.bidirectionalLanguages, languageKey) : previous);
        }
        languages.set(index, languageKey);
        return RecordingConfig.copy$default(resolved, null, null, CollectionsKt.toList(languages), 3, null);
    }

    /**
     * Reads back the value that withLanguage writes, using the same slot mapping; the config is
     * not resolved first. A missing bidirectional slot or an empty realtime target list gives "".
     */
    @NotNull
    public final String getLanguage(@NotNull final RecordingConfig config, @NotNull final TranslationSlot slot) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(slot, "slot");
        if (config.mode == AudioMode.BIDIRECTIONAL) {
            final String language = CollectionsKt.getOrNull(config.targetLanguages, slot == TranslationSlot.SOURCE ? 0 : 1);
            if (language == null) {
                return "";
            }
            return language;
        }
        if (slot == TranslationSlot.SOURCE) {
            return config.sourceLanguage;
        }
        final String firstTarget = CollectionsKt.firstOrNull(config.targetLanguages);
        if (firstTarget == null) {
            return "";
        }
        return firstTarget;
    }

    /**
     * Turns a realtime config into a bidirectional one. The source maps into slot 0 through
     * findMatchingLanguage, with fallbacks "cn", then the first available entry, then "". The
     * first target maps into slot 1, with fallbacks "en", then another available code.
     * toBidirectionalConfig then validates the pair and the source language.
     */
    public final RecordingConfig configureUnidirectional(final RecordingConfig config, final RealtimeTranslationCapabilities capabilities) {
        String first = this.findMatchingLanguage(config.sourceLanguage, capabilities.sourceLanguages, capabilities.bidirectionalLanguages);
        // The alias mapping fails when the source is not in sourceLanguages or has no available
        // bidirectional equivalent.
        if (first == null) {
            LanguageEntry chinese = null;
            for (final LanguageEntry entry : capabilities.bidirectionalLanguages) {
                if (Intrinsics.areEqual(entry.code, "cn") && entry.available) {
                    chinese = entry;
                    break;
                }
            }
            if (chinese != null) {
                first = chinese.code;
            } else {
                first = null;
            }
            if (first == null) {
                LanguageEntry anyAvailable = null;
                for (final LanguageEntry entry : capabilities.bidirectionalLanguages) {
                    if (entry.available) {
                        anyAvailable = entry;
                        break;
                    }
                }
                if (anyAvailable != null) {
                    first = anyAvailable.code;
                } else {
                    first = null;
                }
                if (first == null) {
                    first = "";
                }
            }
        }
        final String currentTarget = CollectionsKt.firstOrNull(config.targetLanguages);
        // An empty target list passes "", which matches no entry unless some entry's code is "".
        String second = this.findMatchingLanguage(currentTarget != null ? currentTarget : "", capabilities.targetLanguages, capabilities.bidirectionalLanguages);
        // A target that maps to the same bidirectional language as slot 0 is discarded so the pair
        // holds two different languages.
        if (Intrinsics.areEqual(second, first)) {
            second = null;
        }
        if (second == null) {
            LanguageEntry english = null;
            for (final LanguageEntry entry : capabilities.bidirectionalLanguages) {
                if (Intrinsics.areEqual(entry.code, "en") && !Intrinsics.areEqual(entry.code, first) && entry.available) {
                    english = entry;
                    break;
                }
            }
            final String englishCode = english != null ? english.code : null;
            if (englishCode == null) {
                second = this.findFallbackLanguage(capabilities.bidirectionalLanguages, first);
            } else {
                second = englishCode;
            }
        }
        // Mask 2 keeps the current source language; the pair replaces the targets and the mode
        // becomes BIDIRECTIONAL.
        return this.toBidirectionalConfig(RecordingConfig.copy$default(config, AudioMode.BIDIRECTIONAL, null, CollectionsKt.listOf(new String[] { first, second }), 2, null), capabilities);
    }

    /**
     * Turns a bidirectional pair into a realtime config. Slot 0 maps into the source list; if it
     * does not, the first matching preferred source is used, then the default source. Slot 1's
     * mapped target comes first among the target preferences, and toRealtimeConfig validates the
     * result.
     */
    public final RecordingConfig configureRealtimePair(final RecordingConfig config, final RealtimeTranslationCapabilities capabilities, final List<String> preferredSourceLanguages, final List<String> preferredTargetLanguages) {
        final String first = CollectionsKt.getOrNull(config.targetLanguages, 0);
        String source = this.findMatchingLanguage(first == null ? "" : first, capabilities.bidirectionalLanguages, capabilities.sourceLanguages);
        if (source == null) {
            String preferred = null;
            for (final String candidate : preferredSourceLanguages) {
                preferred = INSTANCE.findLanguageByCode(candidate, capabilities.sourceLanguages);
                if (preferred != null) {
                    break;
                }
            }
            // The default source is taken unchecked here; toRealtimeConfig later replaces it if it
            // is not available.
            if (preferred == null) {
                preferred = capabilities.defaultSourceLanguage;
            }
            source = preferred;
        }
        final String second = CollectionsKt.getOrNull(config.targetLanguages, 1);
        // listOfNotNull drops a failed mapping, so the caller's preferred targets and then "en"
        // are tried next. pickTargetLanguage also rejects a target equal to the chosen source.
        final String target = this.pickTargetLanguage(CollectionsKt.plus(CollectionsKt.listOfNotNull(this.findMatchingLanguage(second != null ? second : "", capabilities.bidirectionalLanguages, capabilities.targetLanguages)), preferredTargetLanguages), source, capabilities);
        // A null target becomes an empty list, and toRealtimeConfig then picks a target again for
        // the final source.
        return this.toRealtimeConfig(config.copy(AudioMode.REALTIME, source, CollectionsKt.listOfNotNull(target)), capabilities);
    }

    /**
     * Switches realtime translation on or off. Any mode other than OFF yields an OFF config. From
     * OFF it builds a realtime config from the first matching preferred source and target, and
     * toRealtimeConfig fills in whatever is missing. It returns null when capabilities are absent
     * or when no source or no target can be found.
     */
    @Nullable
    public final RecordingConfig configureRealtimePreferred(@NotNull final RecordingConfig config, @Nullable final RealtimeTranslationCapabilities capabilities, @NotNull final List<String> preferredSourceLanguages, @NotNull final List<String> preferredTargetLanguages) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(preferredSourceLanguages, "preferredSourceLanguages");
        Intrinsics.checkNotNullParameter(preferredTargetLanguages, "preferredTargetLanguages");
        final AudioMode mode = config.mode;
        final AudioMode off = AudioMode.OFF;
        // An active translation is switched off
        if (mode != off) {
            // Mask 2 keeps the source language while the mode becomes OFF and the targets are
            // cleared; capabilities are not consulted on this path.
            return RecordingConfig.copy$default(config, off, null, EmptyList.INSTANCE, 2, null);
        }
        if (capabilities == null) {
            return null;
        }
        String source = null;
        for (final String candidate : preferredSourceLanguages) {
            source = INSTANCE.findLanguageByCode(candidate, capabilities.sourceLanguages);
            if (source != null) {
                break;
            }
        }
        // With no matching preference the source stays "", which toRealtimeConfig treats as
        // unavailable and replaces with the default or the first available source.
        if (source == null) {
            source = "";
        }
        final List<LanguageEntry> targets = new ArrayList<>();
        for (final LanguageEntry entry : capabilities.targetLanguages) {
            if (!Intrinsics.areEqual(entry.code, "source_lang")) {
                targets.add(entry);
            }
        }
        String target = null;
        for (final String candidate : preferredTargetLanguages) {
            target = INSTANCE.findLanguageByCode(candidate, targets);
            if (target != null) {
                break;
            }
        }
        // Only the caller's preferences are searched here; "en" and other fallbacks come from
        // pickTargetLanguage inside toRealtimeConfig.
        final String chosenTarget = target != null ? target : "";
        final AudioMode realtime = AudioMode.REALTIME;
        final List<String> targetList = new ArrayList<>();
        for (final String language : CollectionsKt.listOf(chosenTarget)) {
            if (!StringsKt.isBlank(language)) {
                targetList.add(language);
            }
        }
        final RecordingConfig realtimeConfig = this.toRealtimeConfig(config.copy(realtime, source, targetList), capabilities);
        // Example: if no source is available at all, toRealtimeConfig leaves the source as "" and
        // the method returns null instead of a config that cannot translate.
        if (!StringsKt.isBlank(realtimeConfig.sourceLanguage) && !realtimeConfig.targetLanguages.isEmpty()) {
            return realtimeConfig;
        }
        return null;
    }

    /**
     * Switches a config between its two active modes. It resolves first, so the mode is either
     * BIDIRECTIONAL or REALTIME. A bidirectional config becomes realtime using the preferences,
     * and a realtime one becomes bidirectional; the preference lists are used only in the first
     * direction.
     */
    @NotNull
    public final RecordingConfig configureWithPreferences(@NotNull final RecordingConfig config, @NotNull final RealtimeTranslationCapabilities capabilities, @NotNull final List<String> preferredSourceLanguages, @NotNull final List<String> preferredTargetLanguages) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(capabilities, "capabilities");
        Intrinsics.checkNotNullParameter(preferredSourceLanguages, "preferredSourceLanguages");
        Intrinsics.checkNotNullParameter(preferredTargetLanguages, "preferredTargetLanguages");
        final RecordingConfig resolved = this.resolveConfig(config, capabilities);
        if (resolved.mode == AudioMode.BIDIRECTIONAL) {
            return this.configureRealtimePair(resolved, capabilities, preferredSourceLanguages, preferredTargetLanguages);
        }
        return this.configureUnidirectional(resolved, capabilities);
    }
}
