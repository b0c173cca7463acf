/*
 * Static helpers that run one JsonParser call for JSON parsing, conversion or serialization, plus
 * instance helpers that serialize or convert the current JsonBase object. Most methods wrap a
 * single delegate call in a try/catch on Throwable, so callers get null, 0 or nothing back instead
 * of an exception, and a null return cannot be told apart from input that legitimately parsed to
 * null. Methods that take text input pass the raw string to LogUtil.a. Byte, char, object and
 * serialization paths pass only the throwable to c. The quiet variants pick between those
 * reporting paths with their flag. The class holds no mutable state, only the TAG constant.
 */
package unnamed;

import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.List;

/**
 * Wraps JSON parsing and serialization calls; failures are reported and turned into a null (or 0) result
 * instead of being thrown.
 */
public class FastJsonProxy extends JsonBase {

    /**
     * Only the Log.e calls in the quiet variants use this tag; the LogUtil.a calls pass the
     * literal "FastJsonProxy", so renaming TAG changes only the quiet-path log lines.
     */
    public static final String TAG = "FastJsonProxy";

    /**
     * Calls the same delegate, H, as parseObjectQuietlyDefault, but always reports through
     * LogUtil.a with the raw text and false. Because Throwable is caught, Errors such as
     * OutOfMemoryError raised while parsing also become a null result.
     */
    public static <T> T parseObject(String raw, Class<T> target, ParserFeature... parserFeatures) {
        try {
            return JsonParser.H(raw, target, parserFeatures);
        } catch (Throwable e) {
            LogUtil.a("error raw text:", raw, "FastJsonProxy", e, false);
        }
        return null;
    }

    public static <T> T parseTypeWithFeatures(String raw, Type target, int featureMask, ParserFeature... parserFeatures) {
        try {
            return JsonParser.I(raw, target, featureMask, parserFeatures);
        } catch (Throwable e) {
            LogUtil.a("error raw text:", raw, "FastJsonProxy", e, false);
        }
        return null;
    }

    /**
     * Same failure handling as parseObject: the raw text goes to LogUtil.a and the method returns
     * null.
     */
    public static <T> T parseTypeWithParseConfig(String raw, Type target, ParseConfig parseConfig, ParserFeature... parserFeatures) {
        try {
            return JsonParser.J(raw, target, parseConfig, parserFeatures);
        } catch (Throwable e) {
            LogUtil.a("error raw text:", raw, "FastJsonProxy", e, false);
        }
        return null;
    }

    /**
     * The context and mask are forwarded as given; a null context reaches K as null.
     */
    public static <T> T parseTypeWithContextFeatures(String raw, Type target, ParserContext parserContext, int featureMask, ParserFeature... parserFeatures) {
        try {
            return JsonParser.K(raw, target, parserContext, featureMask, parserFeatures);
        } catch (Throwable e) {
            LogUtil.a("error raw text:", raw, "FastJsonProxy", e, false);
        }
        return null;
    }

    /**
     * Accepts every option the other text parsers take, context, config and mask, and passes them
     * all to L in one call.
     */
    public static <T> T parseTypeWithContextAndConfig(String raw, Type target, ParserContext parserContext, ParseConfig parseConfig, int featureMask, ParserFeature... parserFeatures) {
        try {
            return JsonParser.L(raw, target, parserContext, parseConfig, featureMask, parserFeatures);
        } catch (Throwable e) {
            LogUtil.a("error raw text:", raw, "FastJsonProxy", e, false);
        }
        return null;
    }

    /**
     * Failure falls through the catch to the trailing return null, like the other text parsers.
     */
    public static <T> T parseTypeWithContext(String raw, Type target, ParserContext parserContext, ParserFeature... parserFeatures) {
        try {
            return JsonParser.M(raw, target, parserContext, parserFeatures);
        } catch (Throwable e) {
            LogUtil.a("error raw text:", raw, "FastJsonProxy", e, false);
        }
        return null;
    }

    /**
     * Uses the same delegate, N, as parseType; only the reporting differs. For example, with
     * quiet=true and malformed input, no Log.e line is written, c receives (e, true), and null is
     * returned. With quiet=false the raw text is logged at error level first.
     */
    public static <T> T parseTypeQuietly(String raw, Type target, boolean quiet, ParserFeature... parserFeatures) {
        try {
            return JsonParser.N(raw, target, parserFeatures);
        } catch (Throwable e) {
            if (!quiet) {
                Log.e(TAG, "error raw text:" + raw);
            }
            c(e, quiet);
        }
        return null;
    }

    /**
     * Non-quiet counterpart of parseTypeQuietly; it reports through LogUtil.a rather than Log.e
     * plus c.
     */
    public static <T> T parseType(String raw, Type target, ParserFeature... parserFeatures) {
        try {
            return JsonParser.N(raw, target, parserFeatures);
        } catch (Throwable e) {
            LogUtil.a("error raw text:", raw, "FastJsonProxy", e, false);
        }
        return null;
    }

    public static <T> T parseBytesWithCharset(byte[] input, int offset, int len, Charset charset, Type target, ParserFeature... parserFeatures) {
        try {
            throw new RuntimeException(" no implementation");
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    public static <T> T parseBytesWithDecoder(byte[] input, int offset, int len, CharsetDecoder cs, Type target, ParserFeature... parserFeatures) {
        try {
            throw new RuntimeException(" no implementation");
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * The input here is bytes, so no raw text is logged; only the throwable goes to c with false.
     */
    public static <T> T parseBytesAsType(byte[] input, Type target, ParserFeature... parserFeatures) {
        try {
            return JsonParser.O(input, target, parserFeatures);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * len is handed to P together with the array; this wrapper does not check it against
     * input.length, so a bad length surfaces only as a caught throwable and a null result.
     */
    public static <T> T parseCharsAsType(char[] input, int len, Type target, ParserFeature... parserFeatures) {
        try {
            return JsonParser.P(input, len, target, parserFeatures);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * The result is typed Object, so callers must cast; null means either a null result from R or
     * a caught failure.
     */
    public static Object copyObject(Object javaObject) {
        try {
            return JsonParser.R(javaObject);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * Like copyObject, but the caller-supplied context is passed to S.
     */
    public static Object copyObjectWithContext(Object javaObject, ParserContext context) {
        try {
            return JsonParser.S(javaObject, context);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * The SerializeConfig passed as mapping is forwarded to V; on failure only the throwable is
     * reported.
     */
    public static Object convertObject(Object javaObject, SerializeConfig mapping) {
        try {
            return JsonParser.V(javaObject, mapping);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    public static byte[] serializeToBytes(Object obj, int featureMask, SerializeFeature... features) {
        try {
            throw new RuntimeException(" no implementation");
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * The mask and varargs features are passed together to W; a null array return signals failure.
     */
    public static byte[] serializeBytesWithFeatures(Object object, SerializeConfig config, int featureMask, SerializeFeature... features) {
        try {
            return JsonParser.W(object, config, featureMask, features);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    public static byte[] serializeBytesWithConfigAndFilter(Object object, SerializeConfig config, SerializeFilter filter, SerializeFeature... features) {
        try {
            throw new RuntimeException(" no implementation");
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * Both the filter array and defaultFeatures go to X untouched; an empty filter array is
     * forwarded as is.
     */
    public static byte[] serializeBytesWithFilters(Object object, SerializeConfig config, SerializeFilter[] filters, int defaultFeatures, SerializeFeature... features) {
        try {
            return JsonParser.X(object, config, filters, defaultFeatures, features);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * Serializes with a config and features only; there is no filter or mask here.
     */
    public static byte[] serializeBytesWithConfig(Object object, SerializeConfig config, SerializeFeature... features) {
        try {
            return JsonParser.Y(object, config, features);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    public static byte[] serializeBytesFiltered(Object object, SerializeFilter filter, SerializeFeature... features) {
        try {
            throw new RuntimeException(" no implementation");
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * Takes filters without a config, so X and Z cover the two cases, with and without a config.
     */
    public static byte[] serializeBytesWithFilterArray(Object object, SerializeFilter[] filters, SerializeFeature... features) {
        try {
            return JsonParser.Z(object, filters, features);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * Simplest byte serializer: only the varargs features reach a0.
     */
    public static byte[] serializeBytes(Object object, SerializeFeature... features) {
        try {
            return JsonParser.a0(object, features);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * Returns null when b0 throws; callers that concatenate the result will see the text "null".
     */
    public static String toJsonText(Object object) {
        try {
            return JsonParser.b0(object);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    public static String serializeWithFeatures(Object object, int defaultFeatures, SerializeFeature... features) {
        try {
            return JsonParser.c0(object, defaultFeatures, features);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * Single-filter text serializer; the multi-filter form is serializeWithConfigAndFilters.
     */
    public static String serializeWithConfigAndFilter(Object object, SerializeConfig config, SerializeFilter filter, SerializeFeature... features) {
        try {
            return JsonParser.d0(object, config, filter, features);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * The widest text serializer. The dateFormat string is passed to e0 as given, so any format
     * error shows up only as a caught throwable and a null result.
     */
    public static String serializeWithDateFormat(Object object, SerializeConfig config, SerializeFilter[] filters, String dateFormat, int defaultFeatures, SerializeFeature... features) {
        try {
            return JsonParser.e0(object, config, filters, dateFormat, defaultFeatures, features);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * Like serializeWithDateFormat but without a date format or mask.
     */
    public static String serializeWithConfigAndFilters(Object object, SerializeConfig config, SerializeFilter[] filters, SerializeFeature... features) {
        try {
            return JsonParser.f0(object, config, filters, features);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    public static String serializeWithConfigOnly(Object object, SerializeConfig config, SerializeFeature... features) {
        try {
            return JsonParser.g0(object, config, features);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * Untyped parse; the result is whatever b returns, as an Object.
     */
    public static Object parseRaw(String raw) {
        try {
            return JsonParser.b(raw);
        } catch (Throwable e) {
            LogUtil.a("error raw text:", raw, "FastJsonProxy", e, false);
            return null;
        }
    }

    /**
     * Single filter without a config; see serializeWithFilterArray for the array form.
     */
    public static String serializeWithFilter(Object object, SerializeFilter filter, SerializeFeature... features) {
        try {
            return JsonParser.h0(object, filter, features);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * Untyped parse with an int mask; failure logs the raw text through LogUtil.a.
     */
    public static Object parseWithFeatures(String raw, int featureMask) {
        try {
            return JsonParser.d(raw, featureMask);
        } catch (Throwable e) {
            LogUtil.a("error raw text:", raw, "FastJsonProxy", e, false);
            return null;
        }
    }

    /**
     * The pretty flag goes to j0 directly; no features can be passed here.
     */
    public static String serializePretty(Object object, boolean pretty) {
        try {
            return JsonParser.j0(object, pretty);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * Untyped parse using the caller's context.
     */
    public static Object parseWithContext(String raw, ParserContext parserContext) {
        try {
            return JsonParser.g(raw, parserContext);
        } catch (Throwable e) {
            LogUtil.a("error raw text:", raw, "FastJsonProxy", e, false);
            return null;
        }
    }

    /**
     * Text counterpart of serializeBytesWithFilterArray.
     */
    public static String serializeWithFilterArray(Object object, SerializeFilter[] filters, SerializeFeature... features) {
        try {
            return JsonParser.k0(object, filters, features);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * Combines a context and an int mask for an untyped parse via r.
     */
    public static Object parseWithContextFeatures(String raw, ParserContext parserContext, int featureMask) {
        try {
            return JsonParser.r(raw, parserContext, featureMask);
        } catch (Throwable e) {
            LogUtil.a("error raw text:", raw, "FastJsonProxy", e, false);
            return null;
        }
    }

    /**
     * Text serializer taking only varargs features.
     */
    public static String serializeDefault(Object object, SerializeFeature... features) {
        try {
            return JsonParser.l0(object, features);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * Untyped parse with varargs features instead of a mask.
     */
    public static Object parseWithOptions(String raw, ParserFeature... features) {
        try {
            return JsonParser.v(raw, features);
        } catch (Throwable e) {
            LogUtil.a("error raw text:", raw, "FastJsonProxy", e, false);
            return null;
        }
    }

    /**
     * dateFormat is forwarded to m0 without any default config.
     */
    public static String serializeWithFormat(Object object, String dateFormat, SerializeFeature... features) {
        try {
            return JsonParser.m0(object, dateFormat, features);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    public static Object parseBytesWithDecoderFeatures(byte[] input, int offset, int len, CharsetDecoder charsetDecoder, int features) {
        try {
            throw new RuntimeException(" no implementation");
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * Same signature as serializeWithConfigOnly but a different delegate, n0, so the two are not
     * interchangeable.
     */
    public static String serializeWithConfigOnlyDefault(Object object, SerializeConfig config, SerializeFeature... features) {
        try {
            return JsonParser.n0(object, config, features);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    public static Object parseBytesWithDecoderOptions(byte[] input, int offset, int len, CharsetDecoder charsetDecoder, ParserFeature... features) {
        try {
            throw new RuntimeException(" no implementation");
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * Takes an existing JsonParser instance and passes it to the static o0 along with the target
     * class.
     */
    public static <T> T castTo(JsonParser jsonParser, Class<T> clazz) {
        try {
            return JsonParser.o0(jsonParser, clazz);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * Byte input with no offset or length; the whole array goes to w.
     */
    public static Object parseBytes(byte[] bytes, ParserFeature... features) {
        try {
            return JsonParser.w(bytes, features);
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * Typed result JsonObjectValue; a null result means x returned null or failed.
     */
    public static JsonObjectValue parseJsonObject(String raw) {
        try {
            return JsonParser.x(raw);
        } catch (Throwable e) {
            LogUtil.a("error raw text:", raw, "FastJsonProxy", e, false);
            return null;
        }
    }

    /**
     * Returns null rather than an empty list on failure, so callers must check before iterating.
     */
    public static <T> List<T> parseArray(String raw, Class<T> clazz) {
        try {
            return JsonParser.z(raw, clazz);
        } catch (Throwable e) {
            LogUtil.a("error raw text:", raw, "FastJsonProxy", e, false);
            return null;
        }
    }

    /**
     * Each entry of types is paired by x-delegate A with the input; the wrapper does not compare
     * the array length against the input.
     */
    public static List<Object> parseArrayOfTypes(String raw, Type[] types) {
        try {
            return JsonParser.A(raw, types);
        } catch (Throwable e) {
            LogUtil.a("error raw text:", raw, "FastJsonProxy", e, false);
            return null;
        }
    }

    public static final int writeTo(OutputStream os, Object object, int defaultFeatures, SerializeFeature... features) {
        try {
            throw new RuntimeException(" no implementation");
        } catch (Throwable e) {
            c(e, false);
            return 0;
        }
    }

    /**
     * Uses B, the same delegate as parseJsonMapQuietly; this one always reports via LogUtil.a.
     */
    public static JsonMap parseJsonMap(String raw) {
        try {
            return JsonParser.B(raw);
        } catch (Throwable e) {
            LogUtil.a("error raw text:", raw, "FastJsonProxy", e, false);
            return null;
        }
    }

    public static final int writeToStream(OutputStream os, Object object, SerializeFeature... features) {
        try {
            throw new RuntimeException(" no implementation");
        } catch (Throwable e) {
            c(e, false);
            return 0;
        }
    }

    /**
     * With quiet=false the raw text goes to Log.e and c receives false; with quiet=true only c(e,
     * true) runs. Either way the result is null.
     */
    public static JsonMap parseJsonMapQuietly(String raw, boolean quiet) {
        try {
            return JsonParser.B(raw);
        } catch (Throwable e) {
            if (!quiet) {
                Log.e(TAG, "error raw text:" + raw);
            }
            c(e, quiet);
        }
        return null;
    }

    public static final int writeToStreamWithCharset(OutputStream os, Charset charset, Object object, SerializeConfig config, SerializeFilter[] filters, String dateFormat, int defaultFeatures, SerializeFeature... features) {
        try {
            throw new RuntimeException(" no implementation");
        } catch (Throwable e) {
            c(e, false);
            return 0;
        }
    }

    /**
     * Like parseJsonMap but forwards varargs features to C.
     */
    public static JsonMap parseJsonMapWithOptions(String raw, ParserFeature... features) {
        try {
            return JsonParser.C(raw, features);
        } catch (Throwable e) {
            LogUtil.a("error raw text:", raw, "FastJsonProxy", e, false);
            return null;
        }
    }

    public static final int writeToStreamCharset(OutputStream os, Charset charset, Object object, SerializeFeature... features) {
        try {
            throw new RuntimeException(" no implementation");
        } catch (Throwable e) {
            c(e, false);
            return 0;
        }
    }

    public static <T> T parseStream(InputStream stream, Type target, ParserFeature... features) {
        try {
            throw new RuntimeException(" no implementation");
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    public static void writeToWriter(Writer writer, Object object, int defaultFeatures, SerializeFeature... features) {
        try {
            throw new RuntimeException(" no implementation");
        } catch (Throwable e) {
            c(e, false);
        }
    }

    public static <T> T parseStreamCharset(InputStream stream, Charset charset, Type target, ParserFeature... features) {
        try {
            throw new RuntimeException(" no implementation");
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    public static void writeToWriterDefault(Writer writer, Object object, SerializeFeature... features) {
        try {
            throw new RuntimeException(" no implementation");
        } catch (Throwable e) {
            c(e, false);
        }
    }

    /**
     * TypeToken carries the generic target; the quiet flag controls the Log.e line and is passed
     * on to c.
     */
    public static <T> T parseTypeRefQuietly(String raw, TypeToken<T> type, boolean quiet, ParserFeature... parserFeatures) {
        try {
            return JsonParser.E(raw, type, parserFeatures);
        } catch (Throwable e) {
            if (!quiet) {
                Log.e(TAG, "error raw text:" + raw);
            }
            c(e, quiet);
        }
        return null;
    }

    /**
     * Fixes quiet to false, so failures here take the Log.e plus c path, unlike parseObject, which
     * uses LogUtil.a.
     */
    public static <T> T parseTypeRef(String raw, TypeToken<T> type, ParserFeature... parserFeatures) {
        return parseTypeRefQuietly(raw, type, false, parserFeatures);
    }

    /**
     * Returns nothing, so a caught failure is visible to the caller only through c; the writer is
     * neither flushed nor closed here.
     */
    public static void writeObjectTo(Object object, Writer writer, SerializeFeature... serializeFeatures) {
        try {
            JsonParser.s0(object, writer, serializeFeatures);
        } catch (Throwable e) {
            c(e, false);
        }
    }

    /**
     * The simplest typed parse: no features or config reach F.
     */
    public static <T> T parseObjectDefault(String raw, Class<T> target) {
        try {
            return JsonParser.F(raw, target);
        } catch (Throwable e) {
            LogUtil.a("error raw text:", raw, "FastJsonProxy", e, false);
            return null;
        }
    }

    /**
     * Shares the delegate G with parseObjectWithConfig; only the reporting on failure depends on
     * quiet.
     */
    public static <T> T parseObjectQuietly(String raw, Class<T> target, ParseConfig parseConfig, boolean quiet, ParserFeature... parserFeatures) {
        try {
            return JsonParser.G(raw, target, parseConfig, parserFeatures);
        } catch (Throwable e) {
            if (!quiet) {
                Log.e(TAG, "error raw text:" + raw);
            }
            c(e, quiet);
        }
        return null;
    }

    /**
     * Non-quiet form of parseObjectQuietly, reporting the raw text through LogUtil.a.
     */
    public static <T> T parseObjectWithConfig(String raw, Class<T> target, ParseConfig parseConfig, ParserFeature... parserFeatures) {
        try {
            return JsonParser.G(raw, target, parseConfig, parserFeatures);
        } catch (Throwable e) {
            LogUtil.a("error raw text:", raw, "FastJsonProxy", e, false);
            return null;
        }
    }

    /**
     * Quiet form of parseObject; both call H with the same arguments.
     */
    public static <T> T parseObjectQuietlyDefault(String raw, Class<T> target, boolean quiet, ParserFeature... parserFeatures) {
        try {
            return JsonParser.H(raw, target, parserFeatures);
        } catch (Throwable e) {
            if (!quiet) {
                Log.e(TAG, "error raw text:" + raw);
            }
            c(e, quiet);
        }
        return null;
    }

    /**
     * Serializes this object into an in-memory CharWriter. The return value is computed before the
     * finally block runs, so the text is taken before close. The finally block closes the writer
     * on both the success and failure paths.
     */
    public String toJsonString() {
        CharWriter charWriter = new CharWriter();
        try {
            new JsonSerializer2(charWriter).y(this);
            return charWriter.toString();
        } catch (Throwable e) {
            c(e, false);
            return null;
        } finally {
            charWriter.close();
        }
    }

    /**
     * A null TypeToken is not rejected; e receives a null runtime type. Each call obtains a
     * context from ParserContext.f().
     */
    public <T> T toTypeRef(TypeToken type) {
        try {
            return ArrayTypeUtils.e(this, type != null ? type.getRuntimeType() : null, ParserContext.f());
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * Class-based conversion via b; toBeanOfType and toTypeRef use e instead.
     */
    public <T> T toBean(Class<T> clazz) {
        try {
            return ArrayTypeUtils.b(this, clazz, ParserContext.f());
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * Same as toTypeRef, but the Type is given directly instead of being read from a TypeToken.
     */
    public <T> T toBeanOfType(Type type) {
        try {
            return ArrayTypeUtils.e(this, type, ParserContext.f());
        } catch (Throwable e) {
            c(e, false);
            return null;
        }
    }

    /**
     * Can return null when serialization fails, because it returns toJsonString directly.
     */
    @Override
    public String toString() {
        return toJsonString();
    }

    /**
     * The whole text is built in the CharWriter before a single append, so nothing reaches out if
     * serialization throws. An IOException from append is caught and goes to c.
     */
    public void writeJsonTo(Appendable out) {
        CharWriter charWriter = new CharWriter();
        try {
            new JsonSerializer2(charWriter).y(this);
            out.append(charWriter.toString());
        } catch (Throwable e) {
            c(e, false);
        } finally {
            charWriter.close();
        }
    }
}
