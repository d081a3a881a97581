/*
 * Lenient Gson adapters for strings and numbers, meant to be registered for those types so that
 * server values of the wrong JSON kind still parse. The string adapter turns any scalar into text.
 * The number adapter reads each non-null, non-boolean token as a string, parses it and narrows it
 * to the requested kind. Writing passes values through unchanged.
 */
package com.rallerel.oa.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 宽松的基本类型解析：服务端把数字写成字符串、空串或 null 时也能解析
 */
public class GsonTools {

    /**
     * Strings read from strings, numbers and booleans alike; null stays null.
     */
    public static TypeAdapter<String> stringTypeAdapter() {
        return new TypeAdapter<String>() {
            @Override
            public void write(JsonWriter out, String value) throws IOException {
                out.value(value);
            }

            @Override
            public String read(JsonReader in) throws IOException {
                // Peeking first lets each token kind be consumed with its own reader call, because
                // nextString throws on null and boolean tokens.
                JsonToken token = in.peek();
                if (token == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                if (token == JsonToken.BOOLEAN) {
                    return Boolean.toString(in.nextBoolean());
                }
                // nextString also accepts number tokens and returns their text, so 12 reads as
                // "12".
                return in.nextString();
            }
        };
    }

    /**
     * kind: 0 int, 1 short, 2 long, 3 double, 4 float. Numbers may come as numbers or numeric
     * strings ("12", "1.5"); null, "" and text that is no number read as 0.
     */
    public static TypeAdapter<Number> numberAdapter(final int kind) {
        return new TypeAdapter<Number>() {
            @Override
            public void write(JsonWriter out, Number value) throws IOException {
                out.value(value);
            }

            @Override
            public Number read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                double value = 0;
                if (token == JsonToken.NULL) {
                    in.nextNull();
                } else if (token == JsonToken.BOOLEAN) {
                    // true counts as 1 and false as 0, before narrowing.
                    value = in.nextBoolean() ? 1 : 0;
                } else {
                    // Number tokens come back as text here too, so 12 and "12" take the same path.
                    String text = in.nextString().trim();
                    try {
                        // Longs without a fraction or exponent bypass the double, keeping digits a
                        // double would round; "9007199254740993" stays exact. Text such as "12x"
                        // makes parseLong throw and ends as 0.
                        if (kind == 2 && !text.contains(".") && !text.contains("e") && !text.contains("E")) {
                            return text.isEmpty() ? 0L : Long.parseLong(text);
                        }
                        value = text.isEmpty() ? 0 : Double.parseDouble(text);
                    } catch (NumberFormatException e) {
                        value = 0;
                    }
                }
                // The casts truncate toward zero: "1.9" read as int gives 1 and "-1.9" gives -1. A
                // short goes through int first, so 40000 becomes -25536. Any kind other than 0 to
                // 3 yields a float.
                switch (kind) {
                    case 0:
                        return (int) value;
                    case 1:
                        return (short) value;
                    case 2:
                        return (long) value;
                    case 3:
                        return value;
                    default:
                        return (float) value;
                }
            }
        };
    }
}
