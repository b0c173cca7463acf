package com.obtaren.qwnote.saas.home;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.BaseViewModel;
import unnamed.Event;
import unnamed.MinutesTag;
import unnamed.MinutesTagPage;
import unnamed.MutableState;
import unnamed.ResultCallback20;
import unnamed.ServiceError;
import unnamed.SlideTag;
import unnamed.TagJsonParser;
import unnamed.TagService;

/**
 * The drawer's view model (shared by the home activity's fragments): the user's tags from the
 * TagService, how many tags the user may have, deleting a tag, and the errors to show.
 */
public final class MinutesHomeViewModel extends BaseViewModel {
    public static final String ERROR_NO_SERVICE = "-1";

    private final Function0<TagService> tagServiceProvider;
    private final MutableState<List<SlideTag>> tagsState = new MutableState<>(Collections.emptyList());
    private final MutableState<Event<SlideTag>> editTagState = new MutableState<>();
    private final MutableState<Event<ServiceError>> errorState = new MutableState<>();

    public final LiveData<List<SlideTag>> tags = this.tagsState;
    public final LiveData<Event<SlideTag>> editTagEvent = this.editTagState;
    public final LiveData<Event<ServiceError>> errorEvent = this.errorState;

    /** The most user tags the server allows; the add-tag row refuses beyond it. */
    public volatile int selectionCount = TagJsonParser.DEFAULT_MAX_USER_TAG_COUNT;

    public MinutesHomeViewModel() {
        this(TagServiceProvider.INSTANCE);
    }

    public MinutesHomeViewModel(Function0<TagService> tagServiceProvider) {
        this.tagServiceProvider = tagServiceProvider;
    }

    /** Fetches the tag list again; without a tag service the list stays as it is and an error shows. */
    public final void reload() {
        TagService service = this.tagServiceProvider.invoke();
        if (service == null) {
            this.errorState.update(new Event<>(noService()));
            return;
        }
        service.listTags(new ResultCallback20<MinutesTagPage>() {
            @Override
            public void onError(ServiceError error) {
                errorState.update(new Event<>(error));
            }

            @Override
            public void onSuccess(MinutesTagPage page) {
                selectionCount = page.maxUserTagCount;
                tagsState.update(toSlideTags(page.tags));
            }
        });
    }

    /** Only the user's own (editable) tags count against the limit. */
    public final boolean canAddTag() {
        List<SlideTag> current = this.tagsState.current();
        int own = 0;
        if (current != null) {
            for (SlideTag tag : current) {
                if (tag.editable) {
                    own++;
                }
            }
        }
        return own < this.selectionCount;
    }

    /**
     * The drawer popup's first item (slide_tag_action, "Edit"; the first commit calls it deleteTag,
     * beside the second item's confirmed delete): publishes the edit event, on which the drawer
     * opens the tag editor for this tag. Nothing else published editTagEvent.
     */
    public final void deleteTag(SlideTag tag) {
        this.editTagState.update(new Event<>(tag));
    }

    /** Deletes the tag and reloads the list on success; the caller hears the outcome. */
    public final void deleteTag(String tagId, ResultCallback20<Unit> callback) {
        TagService service = this.tagServiceProvider.invoke();
        if (service == null) {
            callback.onError(noService());
            return;
        }
        service.deleteTag(tagId, new ResultCallback20<Unit>() {
            @Override
            public void onError(ServiceError error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Unit value) {
                reload();
                callback.onSuccess(value);
            }
        });
    }

    static List<SlideTag> toSlideTags(List<MinutesTag> tags) {
        List<SlideTag> result = new ArrayList<>(tags.size());
        for (MinutesTag tag : tags) {
            result.add(new SlideTag(tag.id, tag.name, tag.recommended, tag.editable, false, "", 48, null));
        }
        return result;
    }

    private static ServiceError noService() {
        return new ServiceError(ERROR_NO_SERVICE, "tag service is unavailable", null);
    }
}
