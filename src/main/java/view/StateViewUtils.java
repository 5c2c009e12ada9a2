/*
 * Static setters push one styling value into the StatefulView's StateViewHelper and redraw
 * straight away. Each setter first asks PatchProxy about the view and then about the helper, and
 * either answer can end the call before any field changes. Border, corner and fill setters redraw
 * through applyBackground, while text-colour setters use applyTextColor. The rest are small string
 * builders that also set a ViewConfig label, plus int-to-name lookups with 1-based codes. Most
 * lookups return the text "null" for an unknown code, but the platform lookups and isFlagged throw
 * instead.
 */
package view;

import com.meituan.robust.PatchProxy;

import chart2.ViewConfig;
import skin.widget.SkinColor;
import app.ui.style.StateViewHelper;
import app.ui.style.StatefulView;
import util.IntArrays;

/**
 * Static helpers that write StateViewHelper fields and redraw, plus lookups between 1-based int
 * codes and names.
 */
public final class StateViewUtils {
    /**
     * Nothing here bounds the width, so zero or negative values are stored and drawn exactly as
     * given.
     */
    public static void setStateBorderWidth(StatefulView statefulView, int width) {
        // When PatchProxy reports isSupported for the view, the method returns here and neither
        // the field nor the drawing changes.
        if (PatchProxy.proxy(new Object[]{new Integer(width)}, statefulView,
                StatefulView.changeQuickRedirect, false,
                "b00151ab3227886cf0abbb6dc558941a", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The helper is fetched only after the view check has let the call continue, and every
        // setter in this class writes to this same helper object.
        StateViewHelper helper = statefulView.getStateViewHelper();
        // The same check is repeated against the helper, so either check can stop the update.
        if (PatchProxy.proxy(new Object[]{new Integer(width)}, helper,
                StateViewHelper.changeQuickRedirect, false,
                "6d6ff1d66c87d19b3959fbb8ef211d00", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each setter changes one field and redraws at once. Setting several fields in a row
        // redraws once per call.
        helper.strokeWidth = width;
        // The redraw runs after the field is stored, so it already sees the new width.
        helper.applyBackground();
    }

    /**
     * Changes one corner only. A later setAllValues overwrites it, so per-corner values must come
     * after.
     */
    public static void setCornerRadiusTopLeft(StatefulView statefulView, float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, statefulView,
                StatefulView.changeQuickRedirect, false,
                "9b198b51b71f429674d34990e979dfd3", new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StateViewHelper helper = statefulView.getStateViewHelper();
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, helper,
                StateViewHelper.changeQuickRedirect, false,
                "b2350c0919b8560b79b33e1ac7655964", new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only topLeftRadius changes. defaultRadius and the other three corners keep their earlier
        // values.
        helper.topLeftRadius = radius;
        helper.applyBackground();
    }

    /**
     * Follows the same two checks, single write and immediate redraw as setCornerRadiusTopLeft,
     * but changes only topRightRadius.
     */
    public static void setCornerRadiusTopRight(StatefulView statefulView, float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, statefulView,
                StatefulView.changeQuickRedirect, false,
                "f0f6e5938f09dd8ac90c97dce219371b", new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StateViewHelper helper = statefulView.getStateViewHelper();
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, helper,
                StateViewHelper.changeQuickRedirect, false,
                "69e84ec7532840d52f52a86b2fd16689", new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        helper.topRightRadius = radius;
        helper.applyBackground();
    }

    /**
     * Changes only bottomLeftRadius. A later setAllValues overwrites it, just as it does the top
     * corners.
     */
    public static void setCornerRadiusBottomLeft(StatefulView statefulView, float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, statefulView,
                StatefulView.changeQuickRedirect, false,
                "d29de68d295676491cc9ac39bf1526db", new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StateViewHelper helper = statefulView.getStateViewHelper();
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, helper,
                StateViewHelper.changeQuickRedirect, false,
                "672e58875d58ed18b630d9bbb5c7e183", new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        helper.bottomLeftRadius = radius;
        helper.applyBackground();
    }

    /**
     * Changes only bottomRightRadius, then rebuilds the background at once.
     */
    public static void setCornerRadiusBottomRight(StatefulView statefulView, float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, statefulView,
                StatefulView.changeQuickRedirect, false,
                "21cdc5ab75f2d57ef1b72d2bccd66e6c", new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StateViewHelper helper = statefulView.getStateViewHelper();
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, helper,
                StateViewHelper.changeQuickRedirect, false,
                "daaf2a70a540ee3858e11aa4ea4dc3ea", new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        helper.bottomRightRadius = radius;
        helper.applyBackground();
    }

    /**
     * Sets the default radius and all four corners together, then redraws once. For example,
     * radius 8f gives defaultRadius = topLeft = topRight = bottomLeft = bottomRight = 8f.
     */
    public static void setAllValues(StatefulView statefulView, float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, statefulView,
                StatefulView.changeQuickRedirect, false,
                "617cc5c970af78a3db3badb7ea1fc006", new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StateViewHelper helper = statefulView.getStateViewHelper();
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, helper,
                StateViewHelper.changeQuickRedirect, false,
                "03ee26fcea9a1cbe516c4cf5d8493480", new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // defaultRadius is written together with the four corners, so after this call all five are
        // equal until one corner setter runs again.
        helper.defaultRadius = radius;
        helper.topLeftRadius = radius;
        helper.topRightRadius = radius;
        helper.bottomLeftRadius = radius;
        helper.bottomRightRadius = radius;
        helper.applyBackground();
    }

    /**
     * Sets normalStroke, the only border colour this class can change. Fills and text colours are
     * held in separate fields and are not touched.
     */
    public static void setStateBorderColor(StatefulView statefulView, SkinColor skinColor) {
        if (PatchProxy.proxy(new Object[]{skinColor}, statefulView,
                StatefulView.changeQuickRedirect, false,
                "a31a1d0d5ae228543f2f179bb081971b", new Class[]{SkinColor.class}, Void.TYPE).isSupported) {
            return;
        }
        StateViewHelper helper = statefulView.getStateViewHelper();
        if (PatchProxy.proxy(new Object[]{skinColor}, helper,
                StateViewHelper.changeQuickRedirect, false,
                "8f09f7341a1c1ce79606a71279d19634", new Class[]{SkinColor.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.normalStroke = skinColor;
        helper.applyBackground();
    }

    /**
     * Writes pressedFill alone. The normal and selected fills keep whatever they held before.
     */
    public static void setStateBackgroundColorPressed(StatefulView statefulView, SkinColor skinColor) {
        if (PatchProxy.proxy(new Object[]{skinColor}, statefulView,
                StatefulView.changeQuickRedirect, false,
                "71199ec6efb9a5609265525bb1b02a42", new Class[]{SkinColor.class}, Void.TYPE).isSupported) {
            return;
        }
        StateViewHelper helper = statefulView.getStateViewHelper();
        if (PatchProxy.proxy(new Object[]{skinColor}, helper,
                StateViewHelper.changeQuickRedirect, false,
                "dcbfeb67a003aea28557c89af9d9f36b", new Class[]{SkinColor.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.pressedFill = skinColor;
        helper.applyBackground();
    }

    /**
     * Writes selectedFill alone, then redraws the background so the new selected colour takes
     * effect immediately.
     */
    public static void setStateBackgroundColorSelected(StatefulView statefulView, SkinColor skinColor) {
        if (PatchProxy.proxy(new Object[]{skinColor}, statefulView,
                StatefulView.changeQuickRedirect, false,
                "fbad896f7333db3f506fce24aaf4fc15", new Class[]{SkinColor.class}, Void.TYPE).isSupported) {
            return;
        }
        StateViewHelper helper = statefulView.getStateViewHelper();
        if (PatchProxy.proxy(new Object[]{skinColor}, helper,
                StateViewHelper.changeQuickRedirect, false,
                "7bc46cea832296c3b2bf26e597a4ff49", new Class[]{SkinColor.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.selectedFill = skinColor;
        helper.applyBackground();
    }

    /**
     * normalFill is separate from the pressed and selected fills, so changing it does not reset
     * those two.
     */
    public static void setStateBackgroundColor(StatefulView statefulView, SkinColor skinColor) {
        if (PatchProxy.proxy(new Object[]{skinColor}, statefulView,
                StatefulView.changeQuickRedirect, false,
                "071ba904836307f529249eff183d06cf", new Class[]{SkinColor.class}, Void.TYPE).isSupported) {
            return;
        }
        StateViewHelper helper = statefulView.getStateViewHelper();
        if (PatchProxy.proxy(new Object[]{skinColor}, helper,
                StateViewHelper.changeQuickRedirect, false,
                "a23bcb85cc4025d459f907ed6740fd79", new Class[]{SkinColor.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.normalFill = skinColor;
        helper.applyBackground();
    }

    /**
     * The text-colour setters redraw through applyTextColor, not applyBackground, so they leave
     * the background untouched.
     */
    public static void setStateTextColorSelected(StatefulView statefulView, SkinColor skinColor) {
        if (PatchProxy.proxy(new Object[]{skinColor}, statefulView,
                StatefulView.changeQuickRedirect, false,
                "e8947196b16559caa6d62af6af814349", new Class[]{SkinColor.class}, Void.TYPE).isSupported) {
            return;
        }
        StateViewHelper helper = statefulView.getStateViewHelper();
        if (PatchProxy.proxy(new Object[]{skinColor}, helper,
                StateViewHelper.changeQuickRedirect, false,
                "95f2566d16164184f1d2dc4513e3bac0", new Class[]{SkinColor.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.selectedTextColor = skinColor;
        helper.applyTextColor();
    }

    /**
     * Writes pressedTextColor and redraws through applyTextColor, as the selected text setter
     * does.
     */
    public static void setStateTextColorPressed(StatefulView statefulView, SkinColor skinColor) {
        if (PatchProxy.proxy(new Object[]{skinColor}, statefulView,
                StatefulView.changeQuickRedirect, false,
                "aaca562c3d21c19718e2d164bd4bb60e", new Class[]{SkinColor.class}, Void.TYPE).isSupported) {
            return;
        }
        StateViewHelper helper = statefulView.getStateViewHelper();
        if (PatchProxy.proxy(new Object[]{skinColor}, helper,
                StateViewHelper.changeQuickRedirect, false,
                "aa07c3bcb904fe8522217705f967d191", new Class[]{SkinColor.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.pressedTextColor = skinColor;
        helper.applyTextColor();
    }

    /**
     * Sets textColor, the field the other two text setters leave alone, and redraws only the text
     * colour.
     */
    public static void setStateTextColor(StatefulView statefulView, SkinColor skinColor) {
        if (PatchProxy.proxy(new Object[]{skinColor}, statefulView,
                StatefulView.changeQuickRedirect, false,
                "a7efc6b3eb2c76e403a6e10ba9995140", new Class[]{SkinColor.class}, Void.TYPE).isSupported) {
            return;
        }
        StateViewHelper helper = statefulView.getStateViewHelper();
        if (PatchProxy.proxy(new Object[]{skinColor}, helper,
                StateViewHelper.changeQuickRedirect, false,
                "31c9156d58f38bc391f9ed270de93725", new Class[]{SkinColor.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.textColor = skinColor;
        helper.applyTextColor();
    }

    /**
     * Mutates the caller's builder, and viewConfig receives everything accumulated in sb so far,
     * not just str. The returned ViewConfig is a new instance, not the one passed in.
     */
    public static ViewConfig appendLogAndCreate(StringBuilder sb, String str,
                                                ViewConfig viewConfig) {
        // The label comes from the builder's whole content. On an empty builder, calls with "a"
        // and then "b" label the first config "a" and the second "ab".
        sb.append(str);
        viewConfig.setLabel(sb.toString());
        return new ViewConfig();
    }

    public static String concatStrings(String str, String str2) {
        // A null str throws NullPointerException from the StringBuilder constructor. A null str2
        // is appended as the text "null".
        return new StringBuilder(str).append(str2).toString();
    }

    /**
     * Leaves sb holding both appended strings, so a reused builder keeps growing across calls.
     */
    public static String appendTwo(StringBuilder sb, String str, String str2) {
        // With sb already holding "x", the call (sb, "a", "b") returns "xab" and leaves sb holding
        // "xab" too.
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Behaves like appendLogAndCreate without creating a new ViewConfig. The label again reflects
     * the whole builder, not only str.
     */
    public static void appendAndLog(StringBuilder sb, String str, ViewConfig viewConfig) {
        sb.append(str);
        viewConfig.setLabel(sb.toString());
    }

    public static String toSceneName(int i) {
        // Codes are 1-based. Any unlisted code, including 0, returns the four-letter string
        // "null", never a null reference.
        return i == 1 ? "SignIn" : i == 2 ? "Transport" : i == 3 ? "Sport" : "null";
    }

    /**
     * Accepts eight codes, 1 to 8. For example, 4 gives "LEFT", while 9, 0 or any negative code
     * gives the text "null".
     */
    public static String toDimensionName(int i) {
        return i == 1 ? "UNKNOWN" : i == 2 ? "HORIZONTAL_DIMENSION" : i == 3 ? "VERTICAL_DIMENSION" : i == 4 ? "LEFT" : i == 5 ? "RIGHT" : i == 6 ? "TOP" : i == 7 ? "BOTTOM" : i == 8 ? "BASELINE" : "null";
    }

    /**
     * The chained ternaries test 1, 2 and 3 in turn, so 3 gives "REMOVING" and any other code
     * falls through to "null".
     */
    public static String toChangeName(int i) {
        return i == 1 ? "NONE" : i == 2 ? "ADDING" : i == 3 ? "REMOVING" : "null";
    }

    /**
     * Code 9 gives "NULL" in capitals, unlike the lowercase "null" returned for codes outside
     * 1-10, so a caller can tell the two apart only by case.
     */
    public static String toJsonTokenName(int i) {
        return i == 1 ? "BEGIN_ARRAY" : i == 2 ? "END_ARRAY" : i == 3 ? "BEGIN_OBJECT" : i == 4 ? "END_OBJECT" : i == 5 ? "NAME" : i == 6 ? "STRING" : i == 7 ? "NUMBER" : i == 8 ? "BOOLEAN" : i == 9 ? "NULL" : i == 10 ? "END_DOCUMENT" : "null";
    }

    /**
     * Exact, case-sensitive match. Null throws NullPointerException, and an unlisted name throws
     * IllegalArgumentException. The codes mirror toPlatformName, so "Unity" gives 5 and 5 gives
     * back "Unity".
     */
    public static int fromPlatformName(String str) {
        // The explicit check gives the exception a message, instead of letting it fail inside
        // str.equals with none.
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        if (str.equals("Native")) {
            return 1;
        }
        if (str.equals("Cordova")) {
            return 2;
        }
        if (str.equals("PhoneGap")) {
            return 3;
        }
        if (str.equals("Xamarin")) {
            return 4;
        }
        if (str.equals("Unity")) {
            return 5;
        }
        if (str.equals("Appcelerator")) {
            return 6;
        }
        // "React" is tested last, by negation. Any name reaching this point that isn't "React"
        // throws, so a new name needs its own check before this one.
        if (!str.equals("React")) {
            throw new IllegalArgumentException("No enum constant com.sinaapm.agent.android.ApplicationPlatform."
                    .concat(str));
        }
        return 7;
    }

    /**
     * Delegates entirely to IntArrays.sequence with 11, the same count as the codes toPlatformCode
     * and toErrorName accept.
     */
    public static int[] createValues() {
        return IntArrays.sequence(11);
    }

    /**
     * Codes 1-4 map to 0-3, and 5-11 map to 7-13, so outputs 4-6 never occur. For example, 5 gives
     * 7 and 11 gives 13.
     */
    public static int toPlatformCode(int i) {
        if (i == 1) {
            return 0;
        }
        if (i == 2) {
            return 1;
        }
        if (i == 3) {
            return 2;
        }
        if (i == 4) {
            return 3;
        }
        // From here on, the result is the code plus 2. For example, 8 gives 10.
        if (i == 5) {
            return 7;
        }
        if (i == 6) {
            return 8;
        }
        if (i == 7) {
            return 9;
        }
        if (i == 8) {
            return 10;
        }
        if (i == 9) {
            return 11;
        }
        if (i == 10) {
            return 12;
        }
        if (i != 11) {
            // `throw null` raises a NullPointerException, so any code outside 1-11 fails here.
            throw null;
        }
        return 13;
    }

    /**
     * True only for codes 4 and 5, and false for 1-3. Any other code throws NullPointerException.
     */
    public static boolean isFlagged(int i) {
        // Codes 1-3 return false explicitly rather than by default, so any code outside 1-5 still
        // reaches the throw instead of quietly returning false.
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return true;
        }
        if (i != 5) {
            throw null;
        }
        return true;
    }

    /**
     * Both fail helpers ignore their arguments and always throw NullPointerException.
     */
    public static void failWithClass(int i, int i2, Class<?> cls) {
        throw null;
    }

    public static void failWithObject(Object obj) {
        throw null;
    }

    /**
     * Inverse of fromPlatformName for codes 1-7. Anything else throws NullPointerException rather
     * than returning "null".
     */
    public static String toPlatformName(int i) {
        if (i == 1) {
            return "Native";
        }
        if (i == 2) {
            return "Cordova";
        }
        if (i == 3) {
            return "PhoneGap";
        }
        if (i == 4) {
            return "Xamarin";
        }
        if (i == 5) {
            return "Unity";
        }
        if (i == 6) {
            return "Appcelerator";
        }
        // Unlike fromPlatformName, an unknown value here raises a NullPointerException with no
        // message, not an IllegalArgumentException.
        if (i != 7) {
            throw null;
        }
        return "React";
    }

    public static String toServiceOpName(int i) {
        // Same convention as the other name lookups: 1-based, with the string "null" returned for
        // unknown codes.
        return i == 1 ? "INITIALIZE" : i == 2 ? "SWITCH_TO_SOURCE_SERVICE" : i == 3 ? "DECODE_DATA" : "null";
    }

    /**
     * Accepts eleven codes. For example, 1 gives "NO_ERROR", 9 gives "ENHANCE_YOUR_CALM" and 11
     * gives "HTTP_1_1_REQUIRED", while 12 or 0 gives "null".
     */
    public static String toErrorName(int i) {
        return i == 1 ? "NO_ERROR" : i == 2 ? "PROTOCOL_ERROR" : i == 3 ? "INTERNAL_ERROR" : i == 4 ? "FLOW_CONTROL_ERROR" : i == 5 ? "REFUSED_STREAM" : i == 6 ? "CANCEL" : i == 7 ? "COMPRESSION_ERROR" : i == 8 ? "CONNECT_ERROR" : i == 9 ? "ENHANCE_YOUR_CALM" : i == 10 ? "INADEQUATE_SECURITY" : i == 11 ? "HTTP_1_1_REQUIRED" : "null";
    }

    /**
     * 1 gives "UNINITIALIZED" and 4 gives "DISABLED". Unknown codes give the four-letter text
     * "null".
     */
    public static String toConnectionStateName(int i) {
        return i == 1 ? "UNINITIALIZED" : i == 2 ? "DISCONNECTED" : i == 3 ? "CONNECTED" : i == 4 ? "DISABLED" : "null";
    }

    /**
     * Names come back exactly as written, mixed case and underscores included. For example, 2
     * gives "Device_Sensors".
     */
    public static String toPowerModeName(int i) {
        return i == 1 ? "Battery_Saving" : i == 2 ? "Device_Sensors" : i == 3 ? "Hight_Accuracy" : "null";
    }
}
