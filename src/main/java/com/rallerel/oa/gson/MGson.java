/*
 * Builds a Gson instance whose String, numeric, reflective and collection handling comes from
 * custom adapter factories registered on a GsonBuilder. It first reads the builder's private
 * instanceCreators map by reflection, so the reflective and collection factories share the creator
 * map the builder holds.
 */
package com.rallerel.oa.gson;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.CollectionTypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;

public class MGson {

    /**
     * 创建基于Gson的解析器，这里默认对Long，Integer，Float，Double，Short等类型进行了策略处理
     * @return 返回自定义的Gson解析类
     */
    @SuppressWarnings("unchecked")
    public static Gson newGson() {
        Gson gson;
        GsonBuilder gsonBuilder = new GsonBuilder();
        Class builderClass = gsonBuilder.getClass();
        Map<Type, InstanceCreator<?>> creators;
        try {
            Field f;
            // getDeclaredField fails if the builder class has no field of this name; the catch
            // then skips every registration below, and create returns a plain Gson.
            f = builderClass.getDeclaredField("instanceCreators");
            f.setAccessible(true);
            creators = (Map<Type, InstanceCreator<?>>) f.get(gsonBuilder);
            // Factories added through the builder are placed ahead of Gson's built-in String and
            // number adapters, so these replace them.
            gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, GsonTools.stringTypeAdapter()));
            // The argument to numberAdapter differs per type: int 0, short 1, long 2, double 3,
            // float 4.
            gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, GsonTools.numberAdapter(0)));
            gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(short.class, Short.class, GsonTools.numberAdapter(1)));
            gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, GsonTools.numberAdapter(2)));
            gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(double.class, Double.class, GsonTools.numberAdapter(3)));
            gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(float.class, Float.class, GsonTools.numberAdapter(4)));
            // ReflectiveTypeAdapterFactory resolves to the class in this package; it keeps field
            // names unchanged as JSON keys and uses the default excluder.
            gsonBuilder.registerTypeAdapterFactory(new ReflectiveTypeAdapterFactory(
                new ConstructorConstructor(creators), FieldNamingPolicy.IDENTITY, Excluder.DEFAULT));
            gsonBuilder.registerTypeAdapterFactory(new CollectionTypeAdapterFactory(new ConstructorConstructor(creators)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        gson = gsonBuilder.create();
        return gson;
    }
}
