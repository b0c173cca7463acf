/*
 * Translates between the app's message objects and the Gaea JNI request and response types.
 * toGaeaRequest turns an ApiRequest into a GaeaRequest, copying route code, id, timeout, headers
 * and body, and attaches the attribute map from buildAttributes; fromGaeaRequest goes the other
 * way and derives a few bookkeeping headers. toGaeaResponse and fromGaeaResponse convert
 * response-side ZipRequest objects and carry the status as a decimal string. Most buildXAttribute
 * methods read one header handle and fall back to false or an empty string, while the no-auth,
 * no-ack and backup-request flags use route-based rules instead.
 */
package unnamed;

import android.text.TextUtils;

import com.dingtalk.gaea.jni.AttributeKey;
import com.dingtalk.gaea.jni.AttributeValue;
import com.dingtalk.gaea.jni.AttributeValueType;
import com.dingtalk.gaea.jni.GaeaMessageId;
import com.dingtalk.gaea.jni.GaeaRequest;
import com.dingtalk.gaea.jni.GaeaResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GaeaConverter {
    /**
     * Puts one freshly built value under each of ten attribute keys, so a message with no headers
     * registered still gets every key with its default.
     */
    public static HashMap<AttributeKey, AttributeValue> buildAttributes(Message2 message) {
        HashMap<AttributeKey, AttributeValue> hashMap = new HashMap<>();
        hashMap.put(AttributeKey.ATTR_RETRY, buildRetryAttribute(message));
        hashMap.put(AttributeKey.ATTR_NO_AUTH, buildNoAuthAttribute(message));
        hashMap.put(AttributeKey.ATTR_BACKUP_REQ, buildBackupReqAttribute(message));
        hashMap.put(AttributeKey.ATTR_ABANDON_NET_FAIL, buildAbandonNetFailAttribute(message));
        hashMap.put(AttributeKey.ATTR_ZIP, buildZipAttribute(message));
        hashMap.put(AttributeKey.ATTR_SKIP_ZIP, buildSkipZipAttribute(message));
        hashMap.put(AttributeKey.ATTR_BIZ_NAME, buildBizNameAttribute(message));
        hashMap.put(AttributeKey.ATTR_BG, buildBgAttribute(message));
        hashMap.put(AttributeKey.ATTR_NO_ACK, buildNoAckAttribute(message));
        hashMap.put(AttributeKey.ATTR_LONG_RT, buildLongRtAttribute(message));
        return hashMap;
    }

    /**
     * A registered header holding null reads as false, like an unregistered one; a non-null value
     * must be a Boolean, or the cast throws ClassCastException.
     */
    public static AttributeValue buildRetryAttribute(Message2 message) {
        AttributeValue attributeValue = new AttributeValue();
        attributeValue.type = AttributeValueType.BOOL_TYPE;
        if (message.isRegistered(HeaderKeys.RETRY_HEADER)) {
            Header header = message.lookupHandle(HeaderKeys.RETRY_HEADER);
            boolean value = false;
            if (header.get() != null) {
                value = ((Boolean)header.get()).booleanValue();
            }
            attributeValue.valueBool = value;
        } else {
            attributeValue.valueBool = false;
        }
        return attributeValue;
    }

    /**
     * An explicit header wins; otherwise a ZipRequest counts as no-auth, and any other message is
     * cast to ApiRequest, so it must be one, and checked by route code through
     * RequestFlags.isNoAuth.
     */
    public static AttributeValue buildNoAuthAttribute(Message2 message) {
        AttributeValue attributeValue = new AttributeValue();
        attributeValue.type = AttributeValueType.BOOL_TYPE;
        if (message.isRegistered(HeaderKeys.NO_AUTH_HEADER)) {
            Header header = message.lookupHandle(HeaderKeys.NO_AUTH_HEADER);
            boolean value = false;
            if (header.get() != null) {
                value = ((Boolean)header.get()).booleanValue();
            }
            attributeValue.valueBool = value;
        } else {
            boolean noAuth;
            if (!(message instanceof ZipRequest)) {
                noAuth = RequestFlags.isNoAuth(((ApiRequest)message).getRouteCode());
            } else {
                noAuth = false;
            }
            // The ZipRequest test is repeated here, which makes the value true for a ZipRequest
            // even though noAuth was left false for it.
            attributeValue.valueBool = (message instanceof ZipRequest) || noAuth;
        }
        return attributeValue;
    }

    /**
     * Unlike the no-auth rule, a ZipRequest without the header gets false here; other messages are
     * judged by RequestFlags.isNoAck on their route code.
     */
    public static AttributeValue buildNoAckAttribute(Message2 message) {
        AttributeValue attributeValue = new AttributeValue();
        attributeValue.type = AttributeValueType.BOOL_TYPE;
        if (message.isRegistered(HeaderKeys.NO_ACK_HEADER)) {
            Header header = message.lookupHandle(HeaderKeys.NO_ACK_HEADER);
            boolean value = false;
            if (header.get() != null) {
                value = ((Boolean)header.get()).booleanValue();
            }
            attributeValue.valueBool = value;
        } else {
            boolean noAck;
            if (!(message instanceof ZipRequest)) {
                noAck = RequestFlags.isNoAck(((ApiRequest)message).getRouteCode());
            } else {
                noAck = false;
            }
            attributeValue.valueBool = noAck;
        }
        return attributeValue;
    }

    /**
     * Reads no header of its own: true only for an ApiRequest that isSpecialRequest accepts, false
     * for every other message.
     */
    public static AttributeValue buildBackupReqAttribute(Message2 message) {
        AttributeValue attributeValue = new AttributeValue();
        attributeValue.type = AttributeValueType.BOOL_TYPE;
        if (message instanceof ApiRequest) {
            ApiRequest request = (ApiRequest)message;
            if (GaeaConverter.isSpecialRequest(request)) {
                attributeValue.valueBool = true;
                return attributeValue;
            }
            attributeValue.valueBool = false;
            return attributeValue;
        }
        attributeValue.valueBool = false;
        return attributeValue;
    }

    /**
     * Header-only flag: false unless the header is registered and holds true.
     */
    public static AttributeValue buildAbandonNetFailAttribute(Message2 message) {
        AttributeValue attributeValue = new AttributeValue();
        attributeValue.type = AttributeValueType.BOOL_TYPE;
        if (message.isRegistered(HeaderKeys.ABANDON_NET_FAIL_HEADER)) {
            Header header = message.lookupHandle(HeaderKeys.ABANDON_NET_FAIL_HEADER);
            boolean value = false;
            if (header.get() != null) {
                value = ((Boolean)header.get()).booleanValue();
            }
            attributeValue.valueBool = value;
        } else {
            attributeValue.valueBool = false;
        }
        return attributeValue;
    }

    /**
     * Reads only the ZIP header handle; hasZip in toGaeaRequest is derived separately from the raw
     * "zip" header string, not from this attribute.
     */
    public static AttributeValue buildZipAttribute(Message2 message) {
        AttributeValue attributeValue = new AttributeValue();
        attributeValue.type = AttributeValueType.BOOL_TYPE;
        if (message.isRegistered(HeaderKeys.ZIP_HEADER)) {
            Header header = message.lookupHandle(HeaderKeys.ZIP_HEADER);
            boolean value = false;
            if (header.get() != null) {
                value = ((Boolean)header.get()).booleanValue();
            }
            attributeValue.valueBool = value;
        } else {
            attributeValue.valueBool = false;
        }
        return attributeValue;
    }

    /**
     * Same header-only rule as the zip attribute, applied to the skip-zip flag.
     */
    public static AttributeValue buildSkipZipAttribute(Message2 message) {
        AttributeValue attributeValue = new AttributeValue();
        attributeValue.type = AttributeValueType.BOOL_TYPE;
        if (message.isRegistered(HeaderKeys.SKIP_ZIP_HEADER)) {
            Header header = message.lookupHandle(HeaderKeys.SKIP_ZIP_HEADER);
            boolean value = false;
            if (header.get() != null) {
                value = ((Boolean)header.get()).booleanValue();
            }
            attributeValue.valueBool = value;
        } else {
            attributeValue.valueBool = false;
        }
        return attributeValue;
    }

    /**
     * String attribute: an unregistered header and a null value both give an empty string, so
     * valueString is never null.
     */
    public static AttributeValue buildBizNameAttribute(Message2 message) {
        AttributeValue attributeValue = new AttributeValue();
        attributeValue.type = AttributeValueType.STRING_TYPE;
        if (message.isRegistered(HeaderKeys.BIZ_NAME_HEADER)) {
            String value;
            Header header = message.lookupHandle(HeaderKeys.BIZ_NAME_HEADER);
            if (header.get() != null) {
                value = (String)header.get();
            } else {
                value = "";
            }
            attributeValue.valueString = value;
        } else {
            attributeValue.valueString = "";
        }
        return attributeValue;
    }

    /**
     * Same empty-string fallback as the biz name attribute, read from the BG header.
     */
    public static AttributeValue buildBgAttribute(Message2 message) {
        AttributeValue attributeValue = new AttributeValue();
        attributeValue.type = AttributeValueType.STRING_TYPE;
        if (message.isRegistered(HeaderKeys.BG_HEADER)) {
            String value;
            Header header = message.lookupHandle(HeaderKeys.BG_HEADER);
            if (header.get() != null) {
                value = (String)header.get();
            } else {
                value = "";
            }
            attributeValue.valueString = value;
        } else {
            attributeValue.valueString = "";
        }
        return attributeValue;
    }

    /**
     * Boolean flag with the same false defaults as the retry attribute.
     */
    public static AttributeValue buildLongRtAttribute(Message2 message) {
        AttributeValue attributeValue = new AttributeValue();
        attributeValue.type = AttributeValueType.BOOL_TYPE;
        if (message.isRegistered(HeaderKeys.LONG_RT_HEADER)) {
            Header header = message.lookupHandle(HeaderKeys.LONG_RT_HEADER);
            boolean value = false;
            if (header.get() != null) {
                value = ((Boolean)header.get()).booleanValue();
            }
            attributeValue.valueBool = value;
        } else {
            attributeValue.valueBool = false;
        }
        return attributeValue;
    }

    /**
     * True only when the LwpSwitch backup-request switch is on, the SPECIAL_REQUEST header is true
     * (default false), and the route code is in LwpSwitch's server config map; because of the &&
     * order, the header and the map are consulted only when the switch is on.
     */
    public static boolean isSpecialRequest(ApiRequest apiRequest) {
        if (apiRequest == null) {
            return false;
        }
        String startLine = apiRequest.getRouteCode();
        return LwpSwitch.isBackupRequestV2() && apiRequest.getBoolean(HeaderKeys.SPECIAL_REQUEST_HEADER, false) && LwpSwitch.isInServerConfigMap(startLine);
    }

    /**
     * Returns null for anything that is not an ApiRequest. When the message has no id, it assigns
     * one from IdGenerator.next() and writes it back onto the message, so the message and the
     * GaeaRequest share that id afterwards.
     */
    public static GaeaRequest toGaeaRequest(Message2 message) {
        if (message instanceof ApiRequest) {
            GaeaRequest gaeaRequest = new GaeaRequest();
            ApiRequest request = (ApiRequest)message;
            gaeaRequest.startLine = request.getRouteCode();
            if (message.getMessageId() == null) {
                message.setMessageId(IdGenerator.next());
            }
            IdGenerator messageId = message.getMessageId();
            gaeaRequest.messageId = new GaeaMessageId(messageId.getId(), messageId.getSeq());
            gaeaRequest.timeout = request.timeoutMs;
            if (message.headers != null) {
                // hasZip is set only when the "zip" header value is exactly "true"; otherwise it
                // keeps GaeaRequest's default.
                if ("true".equals(message.getHeaderValue("zip"))) {
                    gaeaRequest.hasZip = true;
                }
                Map map = message.headers;
                // Each header list is copied into a new ArrayList, and entries with a null or
                // empty name are skipped; without a header map, GaeaRequest.headers is left as
                // constructed.
                gaeaRequest.headers = new HashMap();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String name = (String)entry.getKey();
                    if (TextUtils.isEmpty(name)) {
                        continue;
                    }
                    List<String> list = (List)entry.getValue();
                    gaeaRequest.headers.put(name, new ArrayList(list));
                }
            }
            gaeaRequest.attributes = GaeaConverter.buildAttributes(message);
            gaeaRequest.payload = message.body;
            return gaeaRequest;
        }
        return null;
    }

    /**
     * Builds a ZipRequest with the response's status, id, headers and payload; a status that is
     * not a decimal integer is logged and becomes 0, e.g. "200" gives 200 but "OK" gives 0.
     */
    public static ZipRequest fromGaeaResponse(GaeaResponse gaeaResponse) {
        if (gaeaResponse == null) {
            return null;
        }
        int i = 0;
        try {
            i = Integer.parseInt(gaeaResponse.status);
        }
        catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
        }
        ZipRequest zipRequest = new ZipRequest(Integer.valueOf(i));
        zipRequest.setMessageId(new IdGenerator(gaeaResponse.messageId.getId(), gaeaResponse.messageId.getSeq()));
        // Values are added one by one, so a name with values [a, b] yields two addHeader calls
        // under that name.
        if (gaeaResponse.headers != null) {
            Iterator iterator = gaeaResponse.headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                String name = (String)entry.getKey();
                Iterator iterator2 = ((List)entry.getValue()).iterator();
                while (iterator2.hasNext()) {
                    zipRequest.addHeader(name, (String)iterator2.next());
                }
            }
        }
        zipRequest.body = gaeaResponse.getPayload();
        // fromLocal is recorded by setting FROM_LOCAL to true; when it is false, the header handle
        // is left untouched.
        if (gaeaResponse.fromLocal) {
            zipRequest.lookupHandle(HeaderKeys.FROM_LOCAL_HEADER).set(Boolean.valueOf(true));
        }
        return zipRequest;
    }

    /**
     * Needs a non-null ZipRequest that has a message id, or it returns null. The status is the
     * route type's code in decimal, the form fromGaeaResponse parses back.
     */
    public static GaeaResponse toGaeaResponse(ZipRequest zipRequest) {
        if (zipRequest != null && zipRequest.getMessageId() != null) {
            IdGenerator messageId = zipRequest.getMessageId();
            GaeaResponse gaeaResponse = new GaeaResponse();
            gaeaResponse.status = String.valueOf(zipRequest.getRouteType().code);
            gaeaResponse.messageId = new GaeaMessageId(messageId.getId(), messageId.getSeq());
            // An empty or null header map leaves GaeaResponse.headers unset rather than empty;
            // null entries are skipped and each value list is copied.
            if (zipRequest.getHeaders() != null && !zipRequest.getHeaders().isEmpty()) {
                gaeaResponse.headers = new HashMap(zipRequest.getHeaders().size());
                Iterator<Map.Entry<String, List<String>>> entryIterator = zipRequest.getHeaders().entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry<String, List<String>> entry = entryIterator.next();
                    if (entry == null) {
                        continue;
                    }
                    String name = entry.getKey();
                    List<String> value = entry.getValue();
                    gaeaResponse.headers.put(name, new ArrayList(value));
                }
            }
            if (zipRequest.getBody() != null) {
                gaeaResponse.payload = zipRequest.getBody();
            }
            return gaeaResponse;
        }
        return null;
    }

    /**
     * Copies id and seq into the JNI id type, passing null through.
     */
    public static GaeaMessageId toGaeaMessageId(IdGenerator idGenerator) {
        if (idGenerator == null) {
            return null;
        }
        return new GaeaMessageId(idGenerator.getId(), idGenerator.getSeq());
    }

    /**
     * Formats as id, a space, then seq, e.g. id abc with seq 5 gives "abc 5"; null gives an empty
     * string.
     */
    public static String messageIdToString(GaeaMessageId gaeaMessageId) {
        if (gaeaMessageId == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(gaeaMessageId.getId());
        stringBuilder.append(" ");
        stringBuilder.append(gaeaMessageId.getSeq());
        return stringBuilder.toString();
    }

    /**
     * Rebuilds an ApiRequest from start line, id, headers, timeout and payload, returning null for
     * null input; header entries with an empty name, or a null or empty value list, are dropped.
     */
    public static ApiRequest fromGaeaRequest(GaeaRequest gaeaRequest) {
        byte[] bArr = null;
        if (gaeaRequest != null) {
            IdGenerator idGenerator = new IdGenerator(gaeaRequest.getMessageId().getId(), gaeaRequest.getMessageId().getSeq());
            ApiRequest create = ApiRequest.create(gaeaRequest.startLine, idGenerator);
            if (gaeaRequest.getHeaders() != null) {
                for (Map.Entry value : (Set<Map.Entry>) (Set) gaeaRequest.getHeaders().entrySet()) {
                    String name = (String)value.getKey();
                    List<String> list = (List)value.getValue();
                    if (!(TextUtils.isEmpty(name) || list == null || list.isEmpty())) {
                        for (String headerValue : list) {
                            create.addHeader(name, headerValue);
                        }
                    }
                }
            }
            // Adds "mid" from the id's string form only when no such header arrived, and does so
            // before the measurement below so that header is counted.
            if (TextUtils.isEmpty(create.getHeaderValue("mid"))) {
                create.addHeader("mid", idGenerator.toString());
            }
            create.timeoutMs = gaeaRequest.getTimeout();
            create.body = gaeaRequest.getPayload();
            // SIGNATURE_HEADER gets what AppConfigUtils.measureHeaderLength returns for the final
            // header map, so it must run after every header has been added.
            create.lookupHandle(HeaderKeys.SIGNATURE_HEADER).set(AppConfigUtils.measureHeaderLength(create.headers));
            if (create.body != null) {
                bArr = create.body;
            }
            // BODY_LENGTH is the payload byte count, 0 when there is no payload, e.g. a 128-byte
            // body gives 128.
            int length = 0;
            if (bArr != null) {
                length = bArr.length;
            }
            create.lookupHandle(HeaderKeys.BODY_LENGTH_HEADER).set(Integer.valueOf(length));
            return create;
        }
        return null;
    }
}
