/*
 * Provides lenient Gson adapters that read booleans, integers, longs, floats, doubles and strings
 * from whatever JSON token is present, coercing mismatched tokens instead of failing, plus a
 * factory that binds one adapter to two classes. Every read and write first asks PatchProxy,
 * passing the class's static changeQuickRedirect, and returns its result when it reports
 * isSupported. Otherwise each read peeks the next token and branches on STRING, NULL and
 * everything else. Numeric strings go through ParserUtils.removeCommas before parsing. Caught
 * conversion errors are reported through GsonFactory.logError, and the value becomes a fallback
 * number or null.
 */
package json.adapter;


import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import json.gson.GsonFactory;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import util.parse.ParseFailedException;
import util.parse.ParserUtils;

/**
 * The six constants below are single shared instances, which works because none of the adapter
 * classes declares an instance field.
 */
public final class TypeAdapters {
    /**
     * Used by the PatchProxy call in the static newFactory; each nested class declares its own
     * field of the same name for its own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final BooleanAdapter BOOLEAN = new BooleanAdapter();
    public static final IntegerAdapter INTEGER = new IntegerAdapter();
    public static final LongAdapter LONG = new LongAdapter();
    public static final FloatAdapter FLOAT = new FloatAdapter();
    public static final DoubleAdapter DOUBLE = new DoubleAdapter();
    public static final StringAdapter STRING = new StringAdapter();

    /**
     * Reads a Number as a Float, accepting numeric strings as well as NUMBER tokens, and turns
     * values that cannot be read as a float into null.
     */
    public static final class FloatAdapter extends TypeAdapter<Number> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // TypeAdapter
        public final Number read(JsonReader reader) throws IOException {
            // Each PatchProxy call gets the arguments, the receiver, the redirect field and a key;
            // when the result reports isSupported, that result is returned and the body below
            // never runs. Both calls share a key and differ only in the declared return class,
            // Object first and then the concrete type.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "c35085deeb672f1c2b93ba9a59f1b8a8", new Class[]{JsonReader.class}, Object.class);
            if (patchProxyResult.isSupported) {
                return (Number) patchProxyResult.result;
            }
            PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "c35085deeb672f1c2b93ba9a59f1b8a8", new Class[]{JsonReader.class}, Float.class);
            if (patchProxyResult2.isSupported) {
                return (Number) patchProxyResult2.result;
            }
            // zero-based position of the peeked token: 5 is a string, 8 a null
            JsonToken token = reader.peek();
            // The string is consumed before parsing, so on a parse failure the reader is already
            // past the value; e.g. "abc" makes Float.valueOf throw, the error is logged and null
            // is returned.
            if (token == JsonToken.STRING) {
                String value = reader.nextString();
                try {
                    return Float.valueOf(ParserUtils.removeCommas(value, reader));
                } catch (Exception e) {
                    GsonFactory.logError(new ParseFailedException("Expected an float but was [String:" + value + "]", reader, e));
                    return null;
                }
            } else if (token == JsonToken.NULL) {
                // nextNull() consumes the null so the reader moves on to the following token.
                reader.nextNull();
                return null;
            } else {
                try {
                    // Other tokens go through nextDouble() and are narrowed to float, so 1e40
                    // comes back as Float infinity rather than null; a BOOLEAN or BEGIN_OBJECT
                    // token makes nextDouble() throw and lands in the catch.
                    return Float.valueOf((float) reader.nextDouble());
                } catch (Exception e) {
                    GsonFactory.logError(e);
                    // After a failed read, skipValue() is called before returning null, as in every
                    // adapter here.
                    reader.skipValue();
                    return null;
                }
            }
        }

        @Override // TypeAdapter
        public final void write(JsonWriter jsonWriter, Number number) throws IOException {
            // As in read, the body runs only when neither PatchProxy call reports isSupported;
            // here the two calls use different keys and parameter classes.
            if (PatchProxy.proxy(new Object[]{jsonWriter, number}, this, changeQuickRedirect, false, "1ba9592ea617142008238775083a0ca9", new Class[]{JsonWriter.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{jsonWriter, number}, this, changeQuickRedirect, false, "3f142984708964b480618030f31b68e6", new Class[]{JsonWriter.class, Number.class}, Void.TYPE).isSupported) {
                // A null Number is written as a JSON null instead of being passed on to the
                // writer.
                if (number == null) {
                    jsonWriter.nullValue();
                    return;
                }
                number.floatValue();
                jsonWriter.value(number);
            }
        }
    }

    /**
     * Same token handling as FloatAdapter but without narrowing, so a NUMBER read keeps full
     * double precision.
     */
    public static final class DoubleAdapter extends TypeAdapter<Number> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // TypeAdapter
        public final Number read(JsonReader reader) throws IOException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "aa7dcf3e15af3d45e8797e046a291644", new Class[]{JsonReader.class}, Object.class);
            if (patchProxyResult.isSupported) {
                return (Number) patchProxyResult.result;
            }
            PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "aa7dcf3e15af3d45e8797e046a291644", new Class[]{JsonReader.class}, Double.class);
            if (patchProxyResult2.isSupported) {
                return (Number) patchProxyResult2.result;
            }
            // zero-based position of the peeked token: 5 is a string, 8 a null
            JsonToken token = reader.peek();
            if (token == JsonToken.STRING) {
                String value = reader.nextString();
                try {
                    return Double.valueOf(ParserUtils.removeCommas(value, reader));
                } catch (Exception e) {
                    GsonFactory.logError(new ParseFailedException("Expected an double but was [String:" + value + "]", reader, e));
                    return null;
                }
            } else if (token == JsonToken.NULL) {
                reader.nextNull();
                return null;
            } else {
                try {
                    // nextDouble() also takes a NUMBER in exponent form, so 1e3 reads as 1000.0;
                    // objects, arrays and booleans throw and are skipped below.
                    return Double.valueOf(reader.nextDouble());
                } catch (Exception e) {
                    GsonFactory.logError(e);
                    // After a failed read, skipValue() is called before returning null.
                    reader.skipValue();
                    return null;
                }
            }
        }

        @Override // TypeAdapter
        public final void write(JsonWriter jsonWriter, Number number) throws IOException {
            if (PatchProxy.proxy(new Object[]{jsonWriter, number}, this, changeQuickRedirect, false, "3e14c311242a05b382a8b7807f25149f", new Class[]{JsonWriter.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{jsonWriter, number}, this, changeQuickRedirect, false, "01c08451f44035e7ef72e27822014eee", new Class[]{JsonWriter.class, Number.class}, Void.TYPE).isSupported) {
                // A null Number becomes a JSON null before any value is written.
                if (number == null) {
                    jsonWriter.nullValue();
                    return;
                }
                number.doubleValue();
                jsonWriter.value(number);
            }
        }
    }

    /**
     * Reads a Number as a Long, accepting integral strings, fractional strings truncated toward
     * zero, and NUMBER tokens with a fraction.
     */
    public static final class LongAdapter extends TypeAdapter<Number> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // TypeAdapter
        public void write(JsonWriter jsonWriter, Number number) throws IOException {
            // Both PatchProxy checks have empty bodies: if either reports isSupported, nothing is
            // written here; otherwise the value, null included, goes straight to
            // JsonWriter.value(Number).
            if (PatchProxy.proxy(new Object[]{jsonWriter, number}, this, changeQuickRedirect, false, "68fffb9a85127d94b99dd01524cd2bfd", new Class[]{JsonWriter.class, Object.class}, Void.TYPE).isSupported) {
            } else if (PatchProxy.proxy(new Object[]{jsonWriter, number}, this, changeQuickRedirect, false, "8388fd9a3ed3a51b71796049de7c8dbd", new Class[]{JsonWriter.class, Number.class}, Void.TYPE).isSupported) {
            } else {
                jsonWriter.value(number);
            }
        }

        @Override // TypeAdapter
        public final Number read(JsonReader reader) throws IOException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "6f7d8f8c4ed5f823987abab36dc08201", new Class[]{JsonReader.class}, Object.class);
            if (patchProxyResult.isSupported) {
                return (Number) patchProxyResult.result;
            }
            PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "6f7d8f8c4ed5f823987abab36dc08201", new Class[]{JsonReader.class}, Number.class);
            if (patchProxyResult2.isSupported) {
                return (Number) patchProxyResult2.result;
            }
            // The token of peek() is compared directly here.
            JsonToken token = reader.peek();
            if (token == JsonToken.STRING) {
                String value = reader.nextString();
                String removeCommas = ParserUtils.removeCommas(value, reader);
                try {
                    // The cleaned string is tried as a long first, so "42" returns 42 with nothing
                    // logged.
                    return Long.valueOf(removeCommas);
                } catch (Exception e) {
                    try {
                        // Fallback for strings Long.valueOf rejects: parsing as a double and
                        // calling longValue() truncates toward zero, so "12.9" gives 12 and "-3.7"
                        // gives -3, and the conversion is still logged.
                        long longValue = Double.valueOf(removeCommas).longValue();
                        GsonFactory.logError(new ParseFailedException("Expected an long but was [floatString : " + value + "]", reader, e));
                        return Long.valueOf(longValue);
                    } catch (Exception fallbackError) {
                        // Reached when the string is no number at all, e.g. "abc"; the logged
                        // cause is the first Long.valueOf error, not the fallback's.
                        GsonFactory.logError(new ParseFailedException("Expected an long but was [String : " + value + "]", reader, e));
                        return null;
                    }
                }
            } else if (token == JsonToken.NULL) {
                reader.nextNull();
                return null;
            } else {
                try {
                    // nextLong() throws NumberFormatException for a NUMBER with a fractional part
                    // such as 12.7, and IllegalStateException for a token that is not a number,
                    // such as BEGIN_ARRAY.
                    return Long.valueOf(reader.nextLong());
                } catch (NumberFormatException e) {
                    // For any value other than NUMBER, this returns null with no log and no call to
                    // skipValue(). Only NUMBER is logged and retried.
                    if (token != JsonToken.NUMBER) {
                        return null;
                    }
                    GsonFactory.logError(e);
                    // The failed nextLong() leaves the number unconsumed, so nextDouble() rereads
                    // it; the cast truncates and saturates, so 12.7 becomes 12 and 1e30 becomes
                    // Long.MAX_VALUE.
                    return Long.valueOf((long) reader.nextDouble());
                } catch (IllegalStateException e) {
                    // An IllegalStateException is logged, then skipValue() is called and null is returned,
                    // whatever the token was.
                    GsonFactory.logError(e);
                    // skipValue() consumes the whole offending value, nested contents included, so
                    // the next read starts at the following token.
                    reader.skipValue();
                    return null;
                }
            }
        }
    }

    /**
     * Mirrors LongAdapter with int ranges: the same string fallback, NUMBER retry and skip on
     * IllegalStateException.
     */
    public static final class IntegerAdapter extends TypeAdapter<Number> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // TypeAdapter
        public final Number read(JsonReader reader) throws IOException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "32ea576fe2e8ffd076dfb5b32ef5a19f", new Class[]{JsonReader.class}, Object.class);
            if (patchProxyResult.isSupported) {
                return (Number) patchProxyResult.result;
            }
            PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "32ea576fe2e8ffd076dfb5b32ef5a19f", new Class[]{JsonReader.class}, Number.class);
            if (patchProxyResult2.isSupported) {
                return (Number) patchProxyResult2.result;
            }
            JsonToken token = reader.peek();
            if (token == JsonToken.STRING) {
                String value = reader.nextString();
                String removeCommas = ParserUtils.removeCommas(value, reader);
                try {
                    // "3000000000" overflows int, so Integer.valueOf throws; the double fallback
                    // then saturates it to 2147483647 and logs it as a floatString.
                    return Integer.valueOf(removeCommas);
                } catch (Exception e) {
                    try {
                        int intValue = Double.valueOf(removeCommas).intValue();
                        GsonFactory.logError(new ParseFailedException("Expected an int but was [floatString : " + value + "]", reader, e));
                        return Integer.valueOf(intValue);
                    } catch (Exception fallbackError) {
                        GsonFactory.logError(new ParseFailedException("Expected an int but was [String : " + value + "]", reader, e));
                        return null;
                    }
                }
            } else if (token == JsonToken.NULL) {
                reader.nextNull();
                return null;
            } else {
                try {
                    // A NUMBER outside int range or with a fraction makes nextInt() throw
                    // NumberFormatException and falls to the retry below.
                    return Integer.valueOf(reader.nextInt());
                } catch (NumberFormatException e) {
                    if (token != JsonToken.NUMBER) {
                        return null;
                    }
                    GsonFactory.logError(e);
                    // nextDouble() rereads the value the failed nextInt() left in place; the cast
                    // gives 12 for 12.7 and 2147483647 for 3000000000.
                    return Integer.valueOf((int) reader.nextDouble());
                } catch (IllegalStateException e) {
                    // An IllegalStateException is logged, then skipValue() is called and null is returned.
                    GsonFactory.logError(e);
                    reader.skipValue();
                    return null;
                }
            }
        }

        @Override // TypeAdapter
        public final void write(JsonWriter jsonWriter, Number number) throws IOException {
            if (PatchProxy.proxy(new Object[]{jsonWriter, number}, this, changeQuickRedirect, false, "a3c994533b5fa7a2cf263b20ec927ee5", new Class[]{JsonWriter.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{jsonWriter, number}, this, changeQuickRedirect, false, "08de533e59244910ca4aa59900d4392a", new Class[]{JsonWriter.class, Number.class}, Void.TYPE).isSupported) {
                // No null branch here: the value, null included, goes straight to
                // JsonWriter.value(Number).
                jsonWriter.value(number);
            }
        }
    }

    /**
     * Reads any token as text: numbers keep their JSON spelling, booleans become "true" or
     * "false", and objects or arrays become their JSON text.
     */
    public static final class StringAdapter extends TypeAdapter<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // TypeAdapter
        public final String read(JsonReader reader) throws IOException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "b307365599ff8ef8f63da044c6c6c660", new Class[]{JsonReader.class}, Object.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "b307365599ff8ef8f63da044c6c6c660", new Class[]{JsonReader.class}, String.class);
            if (patchProxyResult2.isSupported) {
                return (String) patchProxyResult2.result;
            }
            JsonToken token = reader.peek();
            if (token == JsonToken.NULL) {
                reader.nextNull();
                return null;
            } else if (token == JsonToken.BOOLEAN) {
                // nextString() would throw on a BOOLEAN token, so booleans are converted
                // explicitly; true becomes "true".
                return Boolean.toString(reader.nextBoolean());
            } else {
                try {
                    // nextString() also accepts NUMBER tokens and returns their text, so 12 reads
                    // as "12"; it throws IllegalStateException on BEGIN_OBJECT or BEGIN_ARRAY.
                    return reader.nextString();
                } catch (IllegalStateException e) {
                    // Neither peek() nor the failed nextString() consumes anything, so the parser
                    // starts at the object or array itself; e.g. the object {"a":1} becomes the
                    // string {"a":1}.
                    GsonFactory.logError(e);
                    // When nextString() fails, the field gets the string form of JsonParser.parseReader(reader)
                    // instead of null. The failure is still logged.
                    return JsonParser.parseReader(reader).toString();
                }
            }
        }

        @Override // TypeAdapter
        public final void write(JsonWriter jsonWriter, String str) throws IOException {
            if (PatchProxy.proxy(new Object[]{jsonWriter, str}, this, changeQuickRedirect, false, "c15e1dc9b7f4bb53303202ef020cd118", new Class[]{JsonWriter.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{jsonWriter, str}, this, changeQuickRedirect, false, "fefa0fcd57309cd496e216cfde93f877", new Class[]{JsonWriter.class, String.class}, Void.TYPE).isSupported) {
                // Gson's JsonWriter.value(String) writes a JSON null when str is null.
                jsonWriter.value(str);
            }
        }
    }

    /**
     * Reads booleans leniently: a string or a boolean token always yields true or false, while a
     * non-integral number, an object or an array yields null.
     */
    public static final class BooleanAdapter extends TypeAdapter<Boolean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // TypeAdapter
        public void write(JsonWriter jsonWriter, Boolean bool) throws IOException {
            if (PatchProxy.proxy(new Object[]{jsonWriter, bool}, this, changeQuickRedirect, false, "01bad4b50cff2bad7ec229b7df2998ef", new Class[]{JsonWriter.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if (PatchProxy.proxy(new Object[]{jsonWriter, bool}, this, changeQuickRedirect, false, "d1650ff9473b76d7a92a5c58fdd6fe7b", new Class[]{JsonWriter.class, Boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Gson's JsonWriter.value(Boolean) writes a JSON null when bool is null.
            jsonWriter.value(bool);
        }

        @Override // TypeAdapter
        public final Boolean read(JsonReader reader) throws IOException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "601c384f2901f761baff34c55591b957", new Class[]{JsonReader.class}, Object.class);
            if (patchProxyResult.isSupported) {
                return (Boolean) patchProxyResult.result;
            }
            PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "601c384f2901f761baff34c55591b957", new Class[]{JsonReader.class}, Boolean.class);
            if (patchProxyResult2.isSupported) {
                return (Boolean) patchProxyResult2.result;
            }
            JsonToken token = reader.peek();
            if (token == JsonToken.NULL) {
                reader.nextNull();
                return null;
            } else if (token == JsonToken.STRING) {
                String value = reader.nextString();
                // True for "1", for "yes" in any case, or for "true" in any case via
                // Boolean.parseBoolean; every other string, including "0" and the empty string,
                // gives false, never null.
                return "1".equals(value) || "yes".equalsIgnoreCase(value) || Boolean.parseBoolean(value);
            } else {
                if (token == JsonToken.NUMBER) {
                    try {
                        boolean isTrue = true;
                        // Only the integer 1 counts as true: 0, 2 and -1 all give false, while 1.5
                        // makes nextInt() throw and is logged below.
                        if (reader.nextInt() != 1) {
                            isTrue = false;
                        }
                        return Boolean.valueOf(isTrue);
                    } catch (Exception e) {
                        // The exception is only logged. Control falls through to skipValue() below, and
                        // the result is null.
                        GsonFactory.logError(new ParseFailedException("Expected an boolean but was float. " + e.getMessage(), e));
                    }
                } else {
                    try {
                        // Reached for BOOLEAN and for tokens such as BEGIN_OBJECT or BEGIN_ARRAY,
                        // on which nextBoolean() throws.
                        return Boolean.valueOf(reader.nextBoolean());
                    } catch (Exception e) {
                        GsonFactory.logError(e);
                    }
                }
                // Both failure paths meet here; skipValue() drops the number left by the failed
                // nextInt(), or the whole object or array, keeping the reader aligned for the next
                // field.
                reader.skipValue();
                return null;
            }
        }
    }

    /**
     * Builds a factory that hands out one adapter for exactly two raw classes. Called with
     * int.class and Integer.class, fields of either type get the same adapter. A supported
     * PatchProxy result replaces the factory built below.
     */
    public static <TT> TypeAdapterFactory newFactory(final Class<TT> delegateCls, final Class<TT> delegateCls2, final TypeAdapter<? super TT> adapter) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{delegateCls, delegateCls2, adapter}, null, changeQuickRedirect, true, "f531e121d689ddb533e91a81f1177632", new Class[]{Class.class, Class.class, TypeAdapter.class}, TypeAdapterFactory.class);
        return patchProxyResult.isSupported ? (TypeAdapterFactory) patchProxyResult.result : new TypeAdapterFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public String toString() {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "101711fec44d092769de91b747c1d655", new Class[0], String.class);
                if (patchProxyResult.isSupported) {
                    return (String) patchProxyResult.result;
                }
                // Lists the second class first: with int.class and Integer.class this gives
                // Factory[type=java.lang.Integer+int,adapter=...].
                return "Factory[type=" + delegateCls2.getName() + "+" + delegateCls.getName() + ",adapter=" + adapter + "]";
            }

            @Override // TypeAdapterFactory
            @SuppressWarnings("unchecked")
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{gson, type}, this, changeQuickRedirect, false, "000cc56e33a9e27db6d4360f3602e63b", new Class[]{Gson.class, TypeToken.class}, TypeAdapter.class);
                if (patchProxyResult.isSupported) {
                    return (TypeAdapter) patchProxyResult.result;
                }
                Class<? super T> cls = type.getRawType();
                // The check uses == on the raw class, so a subclass of either class does not
                // match, and generic arguments are ignored.
                if (cls == delegateCls || cls == delegateCls2) {
                    return (TypeAdapter<T>) adapter;
                }
                // Returning null tells Gson this factory does not handle the type, so it moves on
                // to the next registered factory.
                return null;
            }
        };
    }
}
