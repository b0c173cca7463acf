/*
 * Serves tag requests over two IDL services, and every reply arrives as a JSONObject through one
 * of two adapters. A Reply subclass parses the object into a model and reports an error when that
 * gives nothing; Done ignores the body and reports Unit. Failures from either service go through
 * the shared toServiceError.
 */
package unnamed;

import com.obtaren.qwnote.paas.idl.PortalMinutesI;
import com.obtaren.qwnote.paas.tag.rpc.service.MinutesTagI;
import com.selrovel.idl.service.ResultError;

import java.util.Collections;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * TagService over the server: the tag list is the home tab list (PortalMinutesI.getHomeTabList),
 * the single tag and the changes go to MinutesTagI; TagJsonParser turns requests into parameter
 * maps and replies into models.
 */
public final class RpcTagService implements TagService {
    /**
     * Used both for a reply that parses to nothing and for a failure that comes with no
     * ResultError.
     */
    public static final String ERROR_EMPTY_REPLY = "-4";

    private final PortalMinutesI portalMinutes;
    private final MinutesTagI minutesTag;

    public RpcTagService(PortalMinutesI portalMinutes, MinutesTagI minutesTag) {
        this.portalMinutes = portalMinutes;
        this.minutesTag = minutesTag;
    }

    @Override
    public void listTags(ResultCallback20<MinutesTagPage> callback) {
        // The home tab list takes no parameters, so an empty immutable map is sent.
        this.portalMinutes.getHomeTabList(Collections.emptyMap(), new Reply<MinutesTagPage>(callback) {
            @Override
            MinutesTagPage parse(JSONObject json) {
                return TagJsonParser.parseTabList(json);
            }
        });
    }

    @Override
    public void getTag(String tagId, ResultCallback20<MinutesTagDetail> callback) {
        this.minutesTag.getTag(TagJsonParser.tagIdToParams(tagId), new Reply<MinutesTagDetail>(callback) {
            @Override
            MinutesTagDetail parse(JSONObject json) {
                return TagJsonParser.parseTagInfo(json, tagId);
            }
        });
    }

    @Override
    public void deleteTag(String tagId, ResultCallback20<Unit> callback) {
        this.minutesTag.deleteTag(TagJsonParser.tagIdToParams(tagId), new Done(callback));
    }

    @Override
    public void addTag(MessageType draft, ResultCallback20<Unit> callback) {
        this.minutesTag.addTag(TagJsonParser.draftToParams(draft), new Done(callback));
    }

    @Override
    public void updateTag(String tagId, MessageType draft, ResultCallback20<Unit> callback) {
        this.minutesTag.updateTag(TagJsonParser.tagToParams(tagId, draft), new Done(callback));
    }

    /**
     * Unlike RpcResults.toServiceError, a present ResultError is copied as is, including a null
     * code or reason. Without one, the code is "-4" and the message comes from the throwable,
     * where String.valueOf turns a null message into the text "null".
     */
    static ServiceError toServiceError(ResultError error, Throwable throwable) {
        if (error != null) {
            return new ServiceError(error.code, error.reason, error.moreInfo);
        }
        return new ServiceError(ERROR_EMPTY_REPLY, throwable == null ? "tag rpc failed" : String.valueOf(throwable.getMessage()), null);
    }

    /** Parses the reply; an empty or unreadable reply is an error. */
    abstract static class Reply<T> implements ResultCallback5<JSONObject> {
        private final ResultCallback20<T> callback;

        Reply(ResultCallback20<T> callback) {
            this.callback = callback;
        }

        abstract T parse(JSONObject json);

        @Override
        public void onSuccess(JSONObject result) {
            // A null reply skips parse, and a parse that returns null is treated the same way.
            // Such a reply ends in onError with code "-4", never in onSuccess(null).
            T value = result == null ? null : parse(result);
            if (value == null) {
                this.callback.onError(new ServiceError(ERROR_EMPTY_REPLY, "tag rpc reply is empty", null));
            } else {
                this.callback.onSuccess(value);
            }
        }

        @Override
        public void onError(ResultError error, Throwable throwable) {
            this.callback.onError(toServiceError(error, throwable));
        }
    }

    static final class Done implements ResultCallback5<JSONObject> {
        private final ResultCallback20<Unit> callback;

        Done(ResultCallback20<Unit> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(JSONObject result) {
            // Success is reported whatever the reply holds, even null; the JSON body is never
            // read.
            this.callback.onSuccess(Unit.INSTANCE);
        }

        @Override
        public void onError(ResultError error, Throwable throwable) {
            this.callback.onError(toServiceError(error, throwable));
        }
    }
}
