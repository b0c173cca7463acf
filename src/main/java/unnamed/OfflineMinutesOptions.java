/*
 * Immutable holder of a source language, a template id and an attribute map, none of them null.
 * The bitmask constructor fills unset arguments with an empty string or an empty map. copy builds
 * a new instance from three explicit values, and copyWithDefaults picks each field from the
 * instance or the arguments before calling copy. equals and hashCode read the same three fields,
 * and the paired getters return the same values under two names.
 */
package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OfflineMinutesOptions {

    @NotNull
    public final String sourceLanguage;

    @NotNull
    public final String templateId;

    @NotNull
    public final Map<String, String> attributes;

    public OfflineMinutesOptions() {
        // Mask 7 sets all three bits, giving "", "" and an empty map; the null arguments are never
        // used.
        this(null, null, null, 7, null);
    }

    // Fields whose bit is set in the mask take this instance's current value
    public static OfflineMinutesOptions copyWithDefaults(OfflineMinutesOptions offlineMinutesOptions,
                                                         String sourceLanguage,
                                                         String templateId,
                                                         Map attributes,
                                                         int mask,
                                                         Object unused) {
        // For example, mask 3 keeps this instance's language and template id but uses the attributes
        // passed in. The trailing Object argument is never read.
        if ((mask & 1) != 0) {
            sourceLanguage = offlineMinutesOptions.sourceLanguage;
        }
        if ((mask & 2) != 0) {
            templateId = offlineMinutesOptions.templateId;
        }
        if ((mask & 4) != 0) {
            attributes = offlineMinutesOptions.attributes;
        }
        // copy checks all three values, so a field whose bit is clear must be passed non-null or
        // the call fails.
        return offlineMinutesOptions.copy(sourceLanguage, templateId, attributes);
    }

    @NotNull
    public final String getSourceLanguage() {
        return sourceLanguage;
    }

    @NotNull
    public final String getTemplateId() {
        return templateId;
    }

    @NotNull
    public final Map<String, String> getAttributes() {
        return attributes;
    }

    @NotNull
    public final OfflineMinutesOptions copy(
            @NotNull final String sourceLanguage,
            @NotNull final String templateId,
            @NotNull final Map<String, String> attributes
    ) {
        // Each check throws on null and names the failing parameter.
        Intrinsics.checkNotNullParameter(sourceLanguage, "sourceLanguage");
        Intrinsics.checkNotNullParameter(templateId, "templateId");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        return new OfflineMinutesOptions(
                sourceLanguage,
                templateId,
                attributes
        );
    }

    @Override
    public boolean equals(@Nullable Object object) {
        // Compares all three fields with null-aware equality; the map is compared through its own
        // equals, so maps with equal entries match.
        if (this == object) return true;
        if (!(object instanceof OfflineMinutesOptions)) {
            return false;
        }
        OfflineMinutesOptions offlineMinutesOptions;
        offlineMinutesOptions = (OfflineMinutesOptions) object;
        if (!Intrinsics.areEqual(sourceLanguage, offlineMinutesOptions.sourceLanguage)) {
            return false;
        }
        if (!Intrinsics.areEqual(templateId, offlineMinutesOptions.templateId)) {
            return false;
        }
        if (!Intrinsics.areEqual(attributes, offlineMinutesOptions.attributes)) {
            return false;
        }
        return true;
    }

    @NotNull
    public final Map<String, String> getAttributesMap() {
        return attributes;
    }

    @NotNull
    public final String getSourceLang() {
        return sourceLanguage;
    }

    @NotNull
    public final String getTemplateIdentifier() {
        return templateId;
    }

    @Override
    public int hashCode() {
        // Only the three fields that equals compares feed the hash: the language hash times 31,
        // then templateId folded in by HashUtils.combine, then the map's hash added.
        int result = sourceLanguage.hashCode() * 31;
        int combined = HashUtils.combine(templateId, result, 31);
        return attributes.hashCode() + combined;
    }

    @Override
    @NotNull
    public String toString() {
        return "OfflineMinutesOptions(sourceLanguage=" + sourceLanguage + ", templateId=" + templateId + ", attributes=" + attributes + ")";
    }

    public OfflineMinutesOptions(
            @NotNull final String sourceLanguage,
            @NotNull final String templateId,
            @NotNull final Map<String, String> attributes
    ) {
        Intrinsics.checkNotNullParameter(sourceLanguage, "sourceLanguage");
        Intrinsics.checkNotNullParameter(templateId, "templateId");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        // The map reference is stored as passed, so later changes the caller makes to it show
        // through this instance.
        this.sourceLanguage = sourceLanguage;
        this.templateId = templateId;
        this.attributes = attributes;
    }

    public OfflineMinutesOptions(
            String sourceLanguage,
            String templateId,
            Map attributes,
            int i,
            DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit replaces its argument: bit 1 gives an empty language, bit 2 an empty
        // template id and bit 4 an empty map. The marker is ignored.
        this(
                (i & 1) != 0 ? "" : sourceLanguage,
                (i & 2) != 0 ? "" : templateId,
                (i & 4) != 0 ? MapsKt.emptyMap() : attributes);
    }

}
