package owt.base.ipc;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.as5;
import unnamed.ds5;
import unnamed.jt5;
import unnamed.ot4;
import unnamed.pt4;
import unnamed.tt5;
import unnamed.ut5;
import unnamed.zr5;

public class JSONSerializer implements Serializer {
    public static JSONSerializer INSTANCE = new JSONSerializer();
    private ot4 mGson;

    public JSONSerializer() {
        pt4 builder = new pt4();
        builder.k(JSONObject.class, new JdkJsonObjectSerializer());
        this.mGson = builder.d();
    }
    public static class JdkJsonObjectSerializer implements ut5<JSONObject>, as5<JSONObject> {
        @Override
        public ds5 serialize(final JSONObject object, final Type type, final tt5 context) {
            if (object == null) {
                return new jt5("");
            }
            return new jt5(object.toString());
        }

        @Override
        public JSONObject deserialize(final ds5 json, final Type type, final zr5 context) throws JsonParseException {
            try {
                return new JSONObject(json.C());
            } catch (JSONException e) {
                throw new JsonParseException("Failed to deserialize jdk JSONObject", e);
            }
        }
    }

    @Override
    public Object deserialize(Object data, Type type) {
        return this.mGson.l((String)data, type);
    }

    @Override
    public Object serialize(Object data, Type type) {
        return this.mGson.s(data);
    }
}
