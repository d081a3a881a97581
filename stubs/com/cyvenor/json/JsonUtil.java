// Stands for the maker's JSON library converter (com.cyvenor.json.JsonUtil): the members the app
// and the HTTP task library call, done with Gson. Text that does not parse gives null.
package com.cyvenor.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

    // Void results (e.g. ObjectResult<Void>) read as null whatever the server sends.
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(Void.class, new TypeAdapter<Void>() {
        @Override
        public void write(JsonWriter out, Void value) throws IOException {
            out.nullValue();
        }

        @Override
        public Void read(JsonReader in) throws IOException {
            in.skipValue();
            return null;
        }
    }).create();

    public static JsonElement stringToJson(String json) {
        try {
            return json == null ? null : JsonParser.parseString(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static JsonArray stringToJsonArray(String json) {
        JsonElement element = stringToJson(json);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
    }

    public static <T> T jsonStringToObject(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object jsonStringToGenericObject(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> jsonArrayToGenericList(JsonArray array, Class<T> clazz) {
        if (array == null) {
            return null;
        }
        try {
            List<T> list = new ArrayList<>();
            for (JsonElement element : array) {
                list.add(GSON.fromJson(element, clazz));
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> String genericObjectToJsonString(T object) {
        try {
            return GSON.toJson(object);
        } catch (Exception e) {
            return null;
        }
    }
}
