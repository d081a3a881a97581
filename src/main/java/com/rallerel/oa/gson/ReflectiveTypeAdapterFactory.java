/*
 * A Gson TypeAdapterFactory for plain classes that reads objects field by field and tolerates bad
 * values. create turns away JDK, Android, collection, map, enum, array, interface and JsonElement
 * types so that other factories handle them. For other types it pairs Gson's object constructor
 * with a JSON-name-to-field map built by boundFields. Adapter.read buffers each known field's
 * value as a JsonElement before converting it, so a failed conversion still consumes the value and
 * the reader stays at the next name. write emits each field once.
 */
package com.rallerel.oa.gson;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 容错的对象解析：对象字段的值类型与声明不符（如对象处给了 "" 或 []）时跳过该字段，
 * 对象处不是 JSON 对象时得到 null，而不是整体解析失败。
 */
public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {

    private final ConstructorConstructor constructorConstructor;
    private final FieldNamingStrategy fieldNamingPolicy;
    private final Excluder excluder;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor,
                                        FieldNamingStrategy fieldNamingPolicy, Excluder excluder) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        // Returning null tells Gson to ask its next factory for this type.
        if (!Object.class.isAssignableFrom(raw) || raw.isPrimitive() || raw.isArray() || raw.isEnum()
                || raw.isInterface() || Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)
                || raw.getName().startsWith("java.") || raw.getName().startsWith("android.")
                || JsonElement.class.isAssignableFrom(raw)) {
            return null;
        }
        ObjectConstructor<T> constructor = constructorConstructor.get(type);
        // Field adapters are looked up once here, per type, and then reused on every read and
        // write.
        return new Adapter<>(constructor, boundFields(gson, type, raw));
    }

    private Map<String, BoundField> boundFields(Gson gson, TypeToken<?> type, Class<?> raw) {
        // LinkedHashMap keeps insertion order, subclass fields before superclass fields, and write
        // emits fields in that order.
        Map<String, BoundField> result = new LinkedHashMap<>();
        Type declaredType = type.getType();
        // Each pass resolves the supertype against the current type's arguments, so a field
        // declared as T in Base<T> is read as String for Sub extends Base<String>.
        while (raw != Object.class && raw != null) {
            for (Field field : raw.getDeclaredFields()) {
                if (excluder.excludeField(field, false)) {
                    continue;
                }
                // Needed so that private fields can be read and set reflectively.
                field.setAccessible(true);
                Type fieldType = $Gson$Types.resolve(type.getType(), raw, field.getGenericType());
                BoundField bound = new BoundField(field, gson.getAdapter(TypeToken.get(fieldType)));
                SerializedName annotation = field.getAnnotation(SerializedName.class);
                String name = annotation != null ? annotation.value() : fieldNamingPolicy.translateName(field);
                // putIfAbsent lets the first binding win, so a subclass field hides a superclass
                // field with the same JSON name, and an alternate never replaces a name already
                // taken.
                result.putIfAbsent(name, bound);
                if (annotation != null) {
                    for (String alternate : annotation.alternate()) {
                        result.putIfAbsent(alternate, bound);
                    }
                }
            }
            type = TypeToken.get($Gson$Types.resolve(type.getType(), raw, raw.getGenericSuperclass()));
            raw = type.getRawType();
        }
        return result;
    }

    private static final class BoundField {
        final Field field;
        final TypeAdapter<Object> adapter;

        @SuppressWarnings("unchecked")
        BoundField(Field field, TypeAdapter<?> adapter) {
            this.field = field;
            this.adapter = (TypeAdapter<Object>) adapter;
        }
    }

    private static final class Adapter<T> extends TypeAdapter<T> {
        private final ObjectConstructor<T> constructor;
        private final Map<String, BoundField> boundFields;

        Adapter(ObjectConstructor<T> constructor, Map<String, BoundField> boundFields) {
            this.constructor = constructor;
            this.boundFields = boundFields;
        }

        @Override
        public T read(JsonReader in) throws IOException {
            // A JSON null, "" or [] where an object is expected is consumed whole and read as
            // null, without an exception.
            if (in.peek() != JsonToken.BEGIN_OBJECT) {
                in.skipValue();
                return null;
            }
            T instance = constructor.construct();
            in.beginObject();
            while (in.hasNext()) {
                // JSON names with no bound field, including excluded fields, are skipped.
                BoundField bound = boundFields.get(in.nextName());
                if (bound == null) {
                    in.skipValue();
                    continue;
                }
                // Reading the whole value into a tree first keeps the stream in step even when
                // converting it throws below.
                JsonElement element = TypeAdapters.JSON_ELEMENT.read(in);
                try {
                    Object value = bound.adapter.fromJsonTree(element);
                    // A null value is not written into a primitive field, because Field.set
                    // rejects null for primitives; such a field keeps the value the constructor
                    // gave it.
                    if (value != null || !bound.field.getType().isPrimitive()) {
                        bound.field.set(instance, value);
                    }
                } catch (RuntimeException | IllegalAccessException e) {
                    // A value of the wrong type leaves the field at its default.
                }
            }
            in.endObject();
            return instance;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            // Alternates map to the same BoundField, so the set ensures each field is written only
            // under the first name it was mapped to.
            java.util.Set<Field> written = new java.util.HashSet<>();
            for (Map.Entry<String, BoundField> entry : boundFields.entrySet()) {
                BoundField bound = entry.getValue();
                if (!written.add(bound.field)) {
                    continue;
                }
                try {
                    out.name(entry.getKey());
                    bound.adapter.write(out, bound.field.get(value));
                } catch (IllegalAccessException e) {
                    // Not expected, because boundFields already made every field accessible.
                    throw new AssertionError(e);
                }
            }
            out.endObject();
        }
    }
}
