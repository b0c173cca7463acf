/*
 * Maps the reply of a minutes-config query into a GenerateConfig of usable templates, LLM model
 * names, source languages and a speaker diarization flag. onSuccess rejects a reply without a
 * config object as an invalid response. Otherwise it always succeeds, replacing each missing list
 * with an empty one and dropping entries that cannot be used. Errors go to
 * RpcErrorHandler.handleError with the stored A1RpcServer.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.GenerateMinutesConfigDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.GenerateMinutesConfigQueryResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.MinutesTemplateDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nA1RpcServer.kt\nKotlin\n*S Kotlin\n*F\n+ 1 A1RpcServer.kt\ncom/obtaren/qwnote/dinger/a1/A1RpcServer$queryGenerateMinutesConfig$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,2003:1\n1603#2,9:2004\n1855#2:2013\n1856#2:2016\n1612#2:2017\n766#2:2018\n857#2,2:2019\n766#2:2021\n857#2,2:2022\n1#3:2014\n1#3:2015\n*S KotlinDebug\n*F\n+ 1 A1RpcServer.kt\ncom/obtaren/qwnote/dinger/a1/A1RpcServer$queryGenerateMinutesConfig$1\n*L\n1269#1:2004,9\n1269#1:2013\n1269#1:2016\n1269#1:2017\n1284#1:2018\n1284#1:2019,2\n1287#1:2021\n1287#1:2022,2\n1269#1:2015\n*E\n")
public final class GenerateMinutesConfigCallback extends RpcCallback<GenerateMinutesConfigQueryResultModel> {
    public final Callback5<GenerateConfig> $callback;
    public final A1RpcServer this$0;

    public GenerateMinutesConfigCallback(Callback5<GenerateConfig> callback, A1RpcServer a1RpcServer) {
        this.$callback = callback;
        this.this$0 = a1RpcServer;
    }

    @Override
    public void onSuccess(@Nullable GenerateMinutesConfigQueryResultModel success) {
        GenerateMinutesConfigDTO generateMinutesConfigDTO = null;
        if (success != null) {
            generateMinutesConfigDTO = success.generateMinutesConfig;
        }
        GenerateMinutesConfigDTO config = generateMinutesConfigDTO;
        // Only a missing config fails. A config whose lists are all null or empty still yields a
        // GenerateConfig with three empty lists.
        if (config == null) {
            this.$callback.onException("dinger_rpc_invalid_response", "queryGenerateMinutesConfig response is invalid");
            return;
        }
        Callback5<GenerateConfig> callback = this.$callback;
        List<MinutesTemplateDTO> templateDTOs = config.minutesTemplates;
        if (templateDTOs == null) {
            templateDTOs = EmptyList.INSTANCE;
        }
        ArrayList<MinutesTemplate> minutesTemplateList = new ArrayList<>();
        Iterator<MinutesTemplateDTO> it = templateDTOs.iterator();
        // Each DTO becomes a MinutesTemplate only when both templateId and title are non-null and
        // not blank per StringUtils6. Otherwise minutesTemplate stays null and the entry is
        // skipped. Example: [{id "t1", title " "}, {id "t2", title "Weekly"}] keeps only t2.
        while (it.hasNext()) {
            MinutesTemplateDTO templateDTO = it.next();
            MinutesTemplate minutesTemplate;
            String templateId = templateDTO.templateId;
            if (templateId == null) {
                minutesTemplate = null;
            } else {
                String nonBlankTemplateId = StringUtils6.isBlank(templateId) ? null : templateId;
                if (nonBlankTemplateId == null) {
                    minutesTemplate = null;
                } else {
                    String title = templateDTO.title;
                    if (title == null) {
                        minutesTemplate = null;
                    } else {
                        String nonBlankTitle = StringUtils6.isBlank(title) ? null : title;
                        if (nonBlankTitle == null) {
                            minutesTemplate = null;
                        } else {
                            // Unlike the id and title, the optional text fields never cause a
                            // drop. A null description, category or iconMediaId becomes an empty
                            // string, and recommendRank is passed through unchanged.
                            String description = templateDTO.description;
                            if (description == null) {
                                description = "";
                            }
                            String category = templateDTO.category;
                            if (category == null) {
                                category = "";
                            }
                            String iconMediaId = templateDTO.iconMediaId;
                            if (iconMediaId == null) {
                                iconMediaId = "";
                            }
                            minutesTemplate = new MinutesTemplate(nonBlankTemplateId, nonBlankTitle, description, category, iconMediaId, templateDTO.recommendRank);
                        }
                    }
                }
            }
            if (minutesTemplate != null) {
                minutesTemplateList.add(minutesTemplate);
            }
        }
        List<String> llmModels = config.llmModels;
        if (llmModels == null) {
            llmModels = EmptyList.INSTANCE;
        }
        Collection<String> llmModelDestination = new ArrayList<>();
        // Model names that StringUtils6 reports as blank are removed, keeping the reply's order.
        // Example: ["m1", "", "m2"] becomes ["m1", "m2"].
        for (String llmModel : llmModels) {
            if (!StringUtils6.isBlank(llmModel)) {
                llmModelDestination.add(llmModel);
            }
        }
        List llmModelList = kotlin.collections.CollectionsKt.toList(llmModelDestination);
        List<String> list3 = config.sourceLanguages;
        if (list3 == null) {
            list3 = EmptyList.INSTANCE;
        }
        Collection<String> sourceLanguageDestination = new ArrayList<>();
        // Source languages get the same blank filter as the model names and keep the reply's
        // order.
        for (String sourceLanguage : list3) {
            if (!StringUtils6.isBlank(sourceLanguage)) {
                sourceLanguageDestination.add(sourceLanguage);
            }
        }
        List sourceLanguageList = kotlin.collections.CollectionsKt.toList(sourceLanguageDestination);
        // The diarization flag is true only for Boolean.TRUE; null and false both give false.
        boolean speakerDiarization = Intrinsics.areEqual(config.speakerDiarization, Boolean.TRUE);
        callback.onSuccess(
            new GenerateConfig(
                minutesTemplateList, llmModelList,
                sourceLanguageList, speakerDiarization
        )
        );
    }

    @Override
    public void onError(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        RpcErrorHandler.handleError(code, reason, this.this$0, this.$callback, throwable);
    }
}
