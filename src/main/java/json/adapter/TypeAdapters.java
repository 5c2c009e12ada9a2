package json.adapter;

import app.resource.ViewUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import config.AppConfig;
import json.gson.GsonFactory;
import ra.a0_2;
import ra.b0_2;
import ra.i_2;
import util.IntArrays;
import util.parse.ParseFailedException;
import util.parse.ParserUtils;

/**
 * Shared adapter instances for booleans, numbers and strings. Their read methods log most failures
 * through GsonFactory.logError and return null or a coerced value instead of propagating the
 * error.
 */
public final class TypeAdapters {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final BooleanAdapter BOOLEAN = new BooleanAdapter();
    public static final IntegerAdapter INTEGER = new IntegerAdapter();
    public static final LongAdapter LONG = new LongAdapter();
    public static final FloatAdapter FLOAT = new FloatAdapter();
    public static final DoubleAdapter DOUBLE = new DoubleAdapter();
    public static final StringAdapter STRING = new StringAdapter();

    public static final class FloatAdapter extends a0_2<Number> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // ra.a0_2
        public final Number a(za.a_2 reader) {
            // If the Robust patch proxy reports the call as supported, the patch's result is
            // returned and the body below is skipped. The same id is tried with two declared
            // return types.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "c35085deeb672f1c2b93ba9a59f1b8a8", new Class[]{za.a_2.class}, Object.class);
            if (patchProxyResult.isSupported) {
                return (Number) patchProxyResult.result;
            }
            PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "c35085deeb672f1c2b93ba9a59f1b8a8", new Class[]{za.a_2.class}, Float.class);
            if (patchProxyResult2.isSupported) {
                return (Number) patchProxyResult2.result;
            }
            // zero-based position of the peeked token: 5 is a string, 8 a null
            int ordinal = IntArrays.ordinal(reader.S());
            if (ordinal == 5) {
                String value = reader.Q();
                try {
                    return Float.valueOf(ParserUtils.removeCommas(value, reader));
                } catch (Exception e) {
                    // A string that fails to parse gives null, not an exception. The original text
                    // goes into the logged message.
                    GsonFactory.logError(new ParseFailedException(ViewUtils.concatThreeStrings("Expected an float but was [String:", value, "]"), reader, e));
                    return null;
                }
            } else if (ordinal == 8) {
                reader.O();
                return null;
            } else {
                try {
                    // The double is narrowed to float: precision is lost (0.1 is not exact), and
                    // magnitudes past the float range become infinite.
                    return Float.valueOf((float) reader.J());
                } catch (Exception e) {
                    GsonFactory.logError(e);
                    // After a failed read, Y() is called before returning null, as in every
                    // adapter here.
                    reader.Y();
                    return null;
                }
            }
        }

        @Override // ra.a0_2
        public final void c(za.b_2 jsonWriter, Number number) throws IOException {
            if (PatchProxy.proxy(new Object[]{jsonWriter, number}, this, changeQuickRedirect, false, "1ba9592ea617142008238775083a0ca9", new Class[]{za.b_2.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{jsonWriter, number}, this, changeQuickRedirect, false, "3f142984708964b480618030f31b68e6", new Class[]{za.b_2.class, Number.class}, Void.TYPE).isSupported) {
                if (number == null) {
                    jsonWriter.D();
                    return;
                }
                number.floatValue();
                jsonWriter.J(number);
            }
        }
    }

    public static final class DoubleAdapter extends a0_2<Number> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // ra.a0_2
        public final Number a(za.a_2 reader) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "aa7dcf3e15af3d45e8797e046a291644", new Class[]{za.a_2.class}, Object.class);
            if (patchProxyResult.isSupported) {
                return (Number) patchProxyResult.result;
            }
            PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "aa7dcf3e15af3d45e8797e046a291644", new Class[]{za.a_2.class}, Double.class);
            if (patchProxyResult2.isSupported) {
                return (Number) patchProxyResult2.result;
            }
            // zero-based position of the peeked token: 5 is a string, 8 a null
            int ordinal = IntArrays.ordinal(reader.S());
            if (ordinal == 5) {
                String value = reader.Q();
                try {
                    return Double.valueOf(ParserUtils.removeCommas(value, reader));
                } catch (Exception e) {
                    // A string that fails to parse gives null, not an exception. The original text
                    // goes into the logged message.
                    GsonFactory.logError(new ParseFailedException(ViewUtils.concatThreeStrings("Expected an double but was [String:", value, "]"), reader, e));
                    return null;
                }
            } else if (ordinal == 8) {
                reader.O();
                return null;
            } else {
                try {
                    return Double.valueOf(reader.J());
                } catch (Exception e) {
                    GsonFactory.logError(e);
                    // After a failed read, Y() is called before returning null.
                    reader.Y();
                    return null;
                }
            }
        }

        @Override // ra.a0_2
        public final void c(za.b_2 jsonWriter, Number number) throws IOException {
            if (PatchProxy.proxy(new Object[]{jsonWriter, number}, this, changeQuickRedirect, false, "3e14c311242a05b382a8b7807f25149f", new Class[]{za.b_2.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{jsonWriter, number}, this, changeQuickRedirect, false, "01c08451f44035e7ef72e27822014eee", new Class[]{za.b_2.class, Number.class}, Void.TYPE).isSupported) {
                if (number == null) {
                    jsonWriter.D();
                    return;
                }
                number.doubleValue();
                jsonWriter.J(number);
            }
        }
    }

    public static final class LongAdapter extends a0_2<Number> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // ra.a0_2
        public void c(za.b_2 jsonWriter, Number number) throws IOException {
            // If either patch proxy reports support, nothing is written by this method.
            if (PatchProxy.proxy(new Object[]{jsonWriter, number}, this, changeQuickRedirect, false, "68fffb9a85127d94b99dd01524cd2bfd", new Class[]{za.b_2.class, Object.class}, Void.TYPE).isSupported) {
            } else if (PatchProxy.proxy(new Object[]{jsonWriter, number}, this, changeQuickRedirect, false, "8388fd9a3ed3a51b71796049de7c8dbd", new Class[]{za.b_2.class, Number.class}, Void.TYPE).isSupported) {
            } else {
                jsonWriter.J(number);
            }
        }

        @Override // ra.a0_2
        public final Number a(za.a_2 reader) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "6f7d8f8c4ed5f823987abab36dc08201", new Class[]{za.a_2.class}, Object.class);
            if (patchProxyResult.isSupported) {
                return (Number) patchProxyResult.result;
            }
            PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "6f7d8f8c4ed5f823987abab36dc08201", new Class[]{za.a_2.class}, Number.class);
            if (patchProxyResult2.isSupported) {
                return (Number) patchProxyResult2.result;
            }
            // The value of S() is compared directly here. FloatAdapter and DoubleAdapter compare
            // it after IntArrays.ordinal, so constants cannot be copied between the two styles.
            int token = reader.S();
            if (token == 6) {
                String value = reader.Q();
                String removeCommas = ParserUtils.removeCommas(value, reader);
                try {
                    return Long.valueOf(removeCommas);
                } catch (Exception e) {
                    try {
                        // When the text is not a whole number, it is parsed as a double and
                        // truncated toward zero, so "12.7" gives 12 and "-12.7" gives -12. A value
                        // past the long range saturates: "1e30" gives Long.MAX_VALUE. The result
                        // is still logged as a parse failure even though a value is returned.
                        long longValue = Double.valueOf(removeCommas).longValue();
                        GsonFactory.logError(new ParseFailedException("Expected an long but was [floatString : " + value + "]", reader, e));
                        return Long.valueOf(longValue);
                    } catch (Exception fallbackError) {
                        GsonFactory.logError(new ParseFailedException(ViewUtils.concatThreeStrings("Expected an long but was [String : ", value, "]"), reader, e));
                        return null;
                    }
                }
            } else if (token == 9) {
                reader.O();
                return null;
            } else {
                try {
                    return Long.valueOf(reader.L());
                } catch (NumberFormatException e) {
                    // For any value other than 7, this returns null with no log and no call to
                    // Y(). Only 7 is logged and retried.
                    if (token != 7) {
                        return null;
                    }
                    GsonFactory.logError(e);
                    // The cast truncates toward zero, so 3.9 gives 3. A value beyond the long
                    // range saturates instead of wrapping.
                    return Long.valueOf((long) reader.J());
                } catch (IllegalStateException e) {
                    // An IllegalStateException is logged, then Y() is called and null is returned,
                    // whatever the value of S() was.
                    GsonFactory.logError(e);
                    reader.Y();
                    return null;
                }
            }
        }
    }

    public static final class IntegerAdapter extends a0_2<Number> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // ra.a0_2
        public final Number a(za.a_2 reader) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "32ea576fe2e8ffd076dfb5b32ef5a19f", new Class[]{za.a_2.class}, Object.class);
            if (patchProxyResult.isSupported) {
                return (Number) patchProxyResult.result;
            }
            PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "32ea576fe2e8ffd076dfb5b32ef5a19f", new Class[]{za.a_2.class}, Number.class);
            if (patchProxyResult2.isSupported) {
                return (Number) patchProxyResult2.result;
            }
            int token = reader.S();
            if (token == 6) {
                String value = reader.Q();
                String removeCommas = ParserUtils.removeCommas(value, reader);
                try {
                    return Integer.valueOf(removeCommas);
                } catch (Exception e) {
                    try {
                        // Same fallback as the long adapter: "12.7" gives 12, "-12.7" gives -12,
                        // and "3e9" saturates to Integer.MAX_VALUE (2147483647) rather than
                        // wrapping. The value is returned but still logged.
                        int intValue = Double.valueOf(removeCommas).intValue();
                        GsonFactory.logError(new ParseFailedException("Expected an int but was [floatString : " + value + "]", reader, e));
                        return Integer.valueOf(intValue);
                    } catch (Exception fallbackError) {
                        GsonFactory.logError(new ParseFailedException(ViewUtils.concatThreeStrings("Expected an int but was [String : ", value, "]"), reader, e));
                        return null;
                    }
                }
            } else if (token == 9) {
                reader.O();
                return null;
            } else {
                try {
                    return Integer.valueOf(reader.K());
                } catch (NumberFormatException e) {
                    if (token != 7) {
                        return null;
                    }
                    GsonFactory.logError(e);
                    // The cast truncates toward zero (3.9 gives 3), and values beyond the int
                    // range saturate at Integer.MIN_VALUE or MAX_VALUE.
                    return Integer.valueOf((int) reader.J());
                } catch (IllegalStateException e) {
                    // An IllegalStateException is logged, then Y() is called and null is returned.
                    GsonFactory.logError(e);
                    reader.Y();
                    return null;
                }
            }
        }

        @Override // ra.a0_2
        public final void c(za.b_2 jsonWriter, Number number) throws IOException {
            if (PatchProxy.proxy(new Object[]{jsonWriter, number}, this, changeQuickRedirect, false, "a3c994533b5fa7a2cf263b20ec927ee5", new Class[]{za.b_2.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{jsonWriter, number}, this, changeQuickRedirect, false, "08de533e59244910ca4aa59900d4392a", new Class[]{za.b_2.class, Number.class}, Void.TYPE).isSupported) {
                jsonWriter.J(number);
            }
        }
    }

    public static final class StringAdapter extends a0_2<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // ra.a0_2
        public final String a(za.a_2 reader) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "b307365599ff8ef8f63da044c6c6c660", new Class[]{za.a_2.class}, Object.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "b307365599ff8ef8f63da044c6c6c660", new Class[]{za.a_2.class}, String.class);
            if (patchProxyResult2.isSupported) {
                return (String) patchProxyResult2.result;
            }
            int token = reader.S();
            if (token == 9) {
                reader.O();
                return null;
            } else if (token == 8) {
                // With a value of 8, the result is the text "true" or "false" rather than null.
                return Boolean.toString(reader.I());
            } else {
                try {
                    return reader.Q();
                } catch (IllegalStateException e) {
                    GsonFactory.logError(e);
                    // When Q() fails, the field gets the string form of AppConfig.readTree(reader)
                    // instead of null. The failure is still logged.
                    return AppConfig.readTree(reader).toString();
                }
            }
        }

        @Override // ra.a0_2
        public final void c(za.b_2 jsonWriter, String str) throws IOException {
            if (PatchProxy.proxy(new Object[]{jsonWriter, str}, this, changeQuickRedirect, false, "c15e1dc9b7f4bb53303202ef020cd118", new Class[]{za.b_2.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{jsonWriter, str}, this, changeQuickRedirect, false, "fefa0fcd57309cd496e216cfde93f877", new Class[]{za.b_2.class, String.class}, Void.TYPE).isSupported) {
                jsonWriter.K(str);
            }
        }
    }

    public static final class BooleanAdapter extends a0_2<Boolean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // ra.a0_2
        public void c(za.b_2 jsonWriter, Boolean bool) throws IOException {
            if (PatchProxy.proxy(new Object[]{jsonWriter, bool}, this, changeQuickRedirect, false, "01bad4b50cff2bad7ec229b7df2998ef", new Class[]{za.b_2.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if (PatchProxy.proxy(new Object[]{jsonWriter, bool}, this, changeQuickRedirect, false, "d1650ff9473b76d7a92a5c58fdd6fe7b", new Class[]{za.b_2.class, Boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            jsonWriter.I(bool);
        }

        @Override // ra.a0_2
        public final Boolean a(za.a_2 reader) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "601c384f2901f761baff34c55591b957", new Class[]{za.a_2.class}, Object.class);
            if (patchProxyResult.isSupported) {
                return (Boolean) patchProxyResult.result;
            }
            PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, "601c384f2901f761baff34c55591b957", new Class[]{za.a_2.class}, Boolean.class);
            if (patchProxyResult2.isSupported) {
                return (Boolean) patchProxyResult2.result;
            }
            int token = reader.S();
            if (token == 9) {
                reader.O();
                return null;
            } else if (token == 6) {
                String value = reader.Q();
                // A string is never null here. "1", "yes" in any case and "true" in any case give
                // true. Anything else, including "0", "no" and "", gives false.
                return "1".equals(value) || "yes".equalsIgnoreCase(value) || Boolean.parseBoolean(value);
            } else {
                if (token == 7) {
                    try {
                        boolean isTrue = true;
                        // Only exactly 1 maps to true; 0, 2 and -1 all give false.
                        if (reader.K() != 1) {
                            isTrue = false;
                        }
                        return Boolean.valueOf(isTrue);
                    } catch (Exception e) {
                        // The exception is only logged. Control falls through to Y() below, and
                        // the result is null.
                        GsonFactory.logError(new ParseFailedException("Expected an boolean but was float. " + e.getMessage(), e));
                    }
                } else {
                    try {
                        return Boolean.valueOf(reader.I());
                    } catch (Exception e) {
                        GsonFactory.logError(e);
                    }
                }
                // Reached only after one of the two attempts above has failed.
                reader.Y();
                return null;
            }
        }
    }

    /**
     * Builds a factory that hands back the same adapter for either of two classes.
     */
    public static <TT> b0_2 newFactory(final Class<TT> delegateCls, final Class<TT> delegateCls2, final a0_2<? super TT> adapter) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{delegateCls, delegateCls2, adapter}, null, changeQuickRedirect, true, "f531e121d689ddb533e91a81f1177632", new Class[]{Class.class, Class.class, a0_2.class}, b0_2.class);
        return patchProxyResult.isSupported ? (b0_2) patchProxyResult.result : new b0_2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public String toString() {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "101711fec44d092769de91b747c1d655", new Class[0], String.class);
                if (patchProxyResult.isSupported) {
                    return (String) patchProxyResult.result;
                }
                // The second class is printed first, joined to the first with "+".
                return "Factory[type=" + delegateCls2.getName() + "+" + delegateCls.getName() + ",adapter=" + adapter + "]";
            }

            @Override // ra.b0_2
            @SuppressWarnings("unchecked")
            public <T> a0_2<T> a(i_2 gson, ya.a_2<T> type) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{gson, type}, this, changeQuickRedirect, false, "000cc56e33a9e27db6d4360f3602e63b", new Class[]{i_2.class, ya.a_2.class}, a0_2.class);
                if (patchProxyResult.isSupported) {
                    return (a0_2) patchProxyResult.result;
                }
                Class<? super T> cls = type.a;
                // The match is by class identity, so subclasses of either class are not matched.
                // Every other type gets null.
                if (cls == delegateCls || cls == delegateCls2) {
                    return (a0_2<T>) adapter;
                }
                return null;
            }
        };
    }
}
