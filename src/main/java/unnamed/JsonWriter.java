/*
 * Streams JSON through a fastjson SerializeWriter, tracking nesting with a chain of JsonContext
 * objects whose state decides which separator to write. Each key or value call writes the
 * separator for the current state, serializes the item with the JSONSerializer and then advances
 * the state. Start calls write any separator the parent needs and then push a context. End calls
 * pop back to the parent and advance it as if one value had been written. Calls must follow JSON
 * order: keys and values alternate inside an object, and every start is closed by its matching
 * end.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import com.alibaba.fastjson.JSONException;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;

/**
 * 按对象、数组的嵌套状态流式写出 JSON。
 */
public class JsonWriter implements Closeable, Flushable {
    public SerializeWriter writer;
    public JSONSerializer serializer;

    /**
     * 当前所在的对象或数组上下文
     */
    public JsonContext context;

    /**
     *
     * @param out 构造方法，创建和初始化一个CharWriter
     */
    public JsonWriter(Writer out) {
        this.writer = new SerializeWriter(out);
        this.serializer = new JSONSerializer(this.writer);
    }

    public void config(SerializerFeature feature, boolean state) {
        this.writer.config(feature, state);
    }

    public void startObject() {
        if (this.context != null) {
            this.writeBeforeKey();
        }
        // The states are: 1001 for an empty object, 1002 when a key has been written and a value
        // is expected, 1003 when a value has been written and a key is expected, 1004 for an empty
        // array, and 1005 for an array holding at least one value.
        this.context = new JsonContext(this.context, 1001);
        this.writer.write('{');
    }

    /**
     * 结束写对象
     */
    public void endObject() {
        this.writer.write('}');
        this.popContext();
    }

    public void writeKey(String key) {
        this.writeString(key);
    }

    public final void writeBeforeKey() {
        // A container may open as the first item (no separator), after a key (':') or after an
        // array element (','). Opening one where a key is expected after a value, in state 1003,
        // throws a JSONException.
        switch (this.context.state) {
            case 1001:
            case 1004:
                return;
            case 1002:
                this.writer.write(':');
                return;
            case 1005:
                this.writer.write(',');
                return;
            default:
                throw new JSONException(StringConcat.concat("illegal state : ", this.context.state));
        }
    }

    public void startArray() {
        if (this.context != null) {
            this.writeBeforeKey();
        }
        this.context = new JsonContext(this.context, 1004);
        this.writer.write('[');
    }

    public void endArray() {
        this.writer.write(']');
        this.popContext();
    }

    public void writeValue(Object obj) {
        this.writeObjectValue(obj);
    }

    public final void writeSeparator() {
        if (this.context != null) {
            int state = this.context.state;
            if (state == 1002) {
                this.writer.write(':');
            } else if (state == 1003) {
                this.writer.write(',');
            } else if (state == 1005) {
                this.writer.write(',');
            }
        }
    }

    /**
     * Example: after '{' the state is 1001. writeKey moves it to 1002, writeValue emits ':' and
     * moves it to 1003, and the next writeKey emits ',' and returns it to 1002. In an array, 1004
     * becomes 1005 and then stays there.
     */
    public final void afterValue() {
        if (this.context != null) {
            int state;
            switch (this.context.state) {
                case 1001:
                case 1003:
                    state = 1002;
                    break;
                case 1002:
                    state = 1003;
                    break;
                case 1004:
                    state = 1005;
                    break;
                default:
                    state = -1;
                    break;
            }

            if (state != -1) {
                this.context.state = state;
            }
        }
    }

    public void writeString(String value) {
        this.writeSeparator();

        this.serializer.write(value);

        this.afterValue();
    }

    public void writeObjectValue(Object object) {
        this.writeSeparator();

        serializer.write(object);

        this.afterValue();
    }

    @Override
    public void flush() throws IOException {
        this.writer.flush();
    }

    @Override
    public void close() throws IOException {
        this.writer.close();
    }

    public final void popContext() {
        // End calls need an open context; with none, reading its parent throws a
        // NullPointerException. The parent is then advanced as though the closed container were a
        // single value.
        this.context = context.parent;

        if (this.context != null) {
            int newState;
            switch (context.state) {
                case 1001:
                    newState = 1002;
                    break;
                case 1002:
                    newState = 1003;
                    break;
                case 1003:
                case 1005:
                default:
                    newState = -1;
                    break;
                case 1004:
                    newState = 1005;
            }

            if (newState != -1) {
                this.context.state = newState;
            }
        }
    }
}
