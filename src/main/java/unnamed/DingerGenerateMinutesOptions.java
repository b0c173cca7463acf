package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What a user picks when asking for minutes to be generated from a recording
 * (the generate dialog, or a web page through DingerFilePlugin): the template, the model, the
 * spoken language and whether speakers are told apart ("true"/"false"). A value left null is
 * left to the server.
 */
public final class DingerGenerateMinutesOptions {
    public final String minutesTemplateId;
    public final String llmModel;
    public final String sourceLanguage;
    public final String speakerDiarization;

    public DingerGenerateMinutesOptions(String minutesTemplateId, String llmModel, String sourceLanguage, String speakerDiarization) {
        this.minutesTemplateId = minutesTemplateId;
        this.llmModel = llmModel;
        this.sourceLanguage = sourceLanguage;
        this.speakerDiarization = speakerDiarization;
    }

    /** Kotlin's default-arguments form: bits 1, 2, 4 and 8 leave the four values null. */
    public DingerGenerateMinutesOptions(String minutesTemplateId, String llmModel, String sourceLanguage, String speakerDiarization,
            int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : minutesTemplateId, (mask & 2) != 0 ? null : llmModel,
                (mask & 4) != 0 ? null : sourceLanguage, (mask & 8) != 0 ? null : speakerDiarization);
    }
}
