/*
 * Gson adapter that writes dates as text in a US-locale format and reads them by trying a
 * local-locale format, then the US format, then a fixed UTC ISO 8601 pattern. The public
 * constructors differ only in how the US and local DateFormat pair is built; all of them end in
 * the two-format constructor, which creates the ISO format. Because DateFormat instances keep
 * mutable state, parsing and formatting both lock on localFormat.
 */
package unnamed;

import com.google.gson.JsonPrimitive;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class GsonDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    /**
     * ISO 8601 format
     */
    public final DateFormat isoFormat;
    /**
     * US Format
     */
    public final DateFormat usFormat;
    /**
     * default format
     */
    public final DateFormat localFormat;

    public GsonDateAdapter() {
        // DEFAULT date and time styles, with the US locale for output and the device's default
        // locale for the first parse attempt.
        this(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US),
                DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT));
    }

    public GsonDateAdapter(String datePattern) {
        // Both formats use the same pattern; only the locale differs, which changes how month and
        // day names are read and written.
        this(new SimpleDateFormat(datePattern, Locale.US), new SimpleDateFormat(datePattern));
    }

    public GsonDateAdapter(int style) {
        // Date-only formats, so parsed values carry no time of day beyond midnight in the format's
        // time zone.
        this(DateFormat.getDateInstance(style, Locale.US), DateFormat.getDateInstance(style));
    }

    public GsonDateAdapter(int dateStyle, int timeStyle) {
        this(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US),
                DateFormat.getDateTimeInstance(dateStyle, timeStyle));
    }

    public GsonDateAdapter(DateFormat usFormat, DateFormat localFormat) {
        this.usFormat = usFormat;
        this.localFormat = localFormat;
        // The Z is a quoted literal, not a zone field, so the UTC zone set next is what makes ISO
        // times UTC; a text ending in 03:04:05Z is read as 03:04:05 UTC.
        this.isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        this.isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Numbers and booleans are JsonPrimitive too, so they pass this check and are parsed from
        // their string form.
        if (!(json instanceof JsonPrimitive)) {
            throw new JsonParseException("The date should be a string value");
        }
        // Parsing happens before the type check, so a malformed value fails with a syntax error
        // even when the target type is unsupported.
        Date date = parseDate(json);
        if (typeOfT == Date.class) {
            return date;
        } else if (typeOfT == Timestamp.class) {
            return new Timestamp(date.getTime());
        } else if (typeOfT == java.sql.Date.class) {
            return new java.sql.Date(date.getTime());
        } else {
            throw new IllegalArgumentException(getClass() + " cannot deserialize to " + typeOfT);
        }
    }

    public final Date parseDate(JsonElement json) {
        // The one lock covers all three formats, and serialize takes the same lock, so one adapter
        // never runs two format operations at once.
        synchronized (localFormat) {
            try {
                // Order matters: text accepted by both the local and the US format is read with
                // local rules.
                return localFormat.parse(json.getAsString());
            } catch (ParseException ignored) {
            }

            try {
                return usFormat.parse(json.getAsString());
            } catch (ParseException ignored) {
            }

            try {
                return isoFormat.parse(json.getAsString());
            } catch (ParseException e) {
                // Only the last failure is reported, with the raw text as the message and the ISO
                // parse error as the cause.
                throw new JsonSyntaxException(json.getAsString(), e);
            }
        }
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        synchronized (localFormat) {
            // Output always uses the US format, so it is read back by the second parse attempt
            // unless the local format accepts it first.
            String dateFormatAsString = usFormat.format(src);
            return new JsonPrimitive(dateFormatAsString);
        }
    }

    @Override
    public String toString() {
        // Names the local format's class, for example GsonDateAdapter(SimpleDateFormat).
        return getClass().getSimpleName() + '(' + localFormat.getClass().getSimpleName() + ')';
    }
}
