/*
 * Two JSON helpers: parseJSON hands parsing to fastjson, and getGson lazily builds one shared Gson
 * whose deserializer for the raw HashMap type maps each member of a JSON object to its unconverted
 * JsonElement.
 */
package com.example.bjchaoyang.util;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GsonUtils {

    /**
     * Built on first use inside the synchronized getGson and reused afterwards.
     */
    private static Gson gson;

    /**
     * Parses with fastjson: a HashMap keeps String values as String, a JSONObject stays one.
     */
    public static <T> T parseJSON(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * A Gson whose HashMap values are the raw JsonElements of the object's members.
     */
    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(HashMap.class, new JsonDeserializer<HashMap<String, JsonElement>>() {
                        @Override
                        public HashMap<String, JsonElement> deserialize(JsonElement json, Type typeOfT,
                                                                        JsonDeserializationContext context) throws JsonParseException {
                            HashMap<String, JsonElement> map = new HashMap<>();
                            // getAsJsonObject throws when the input is an array or primitive
                            // rather than an object.
                            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                                map.put(entry.getKey(), entry.getValue());
                            }
                            return map;
                        }
                    })
                    .create();
        }
        return gson;
    }
}
