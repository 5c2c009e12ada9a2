/*
 * Builds the calcTrans string on an SFStockObject and answers two quote-state questions from the
 * market type, the symbol's shape and the shared ConnectionManager connection. calcTrans holds
 * comma-separated entries, each with nine '|'-separated columns. appendCalcTrans adds entries
 * numbered from a start value after whatever calcTrans already holds. setCalcTrans replaces
 * calcTrans with entries numbered from 0 and maps a type token into one column. isLevel2Symbol, a
 * digits-only test, feeds both isQuoteAvailable and needsRealtime, and every method first offers
 * its call to PatchProxy.
 */
package quote.fields;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import app.util2.NumberParser;
import app.util2.ObjectPathUtils;
import finance.stock.MarketType;
import finance.stock.StockCodeUtils;
import network.ConnectionManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * calc_trans 解析与行情刷新判定。
 *
 * 功能：
 *  - appendCalcTrans（追加 calc_trans 字段到当前对象）
 *  - setCalcTrans（覆盖 calc_trans）
 *  - isLevel2Symbol（判断 symbol 是否纯数字）
 *  - isQuoteAvailable（港股纯数字代码、连接未激活且非 pre-IPO 时为 false）
 *  - needsRealtime（非纯数字 / 强制 RT / 连接激活任一满足即 true）
 */
public final class CalcTransParser extends StockFieldBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * appendCalcTrans: 在现有 calc_trans 字符串的基础上「追加」一段新数据，已有项保留。
     */
    public final void appendCalcTrans(String[] sourceFields, SFStockObject answer) {
        // When the PatchProxy call reports isSupported, the redirect has handled the call and the
        // body below is skipped; the same guard opens every method in these classes.
        if (PatchProxy.proxy(new Object[]{sourceFields, answer}, this, changeQuickRedirect, false,
                "54b5146aed67a1c7e0c5d70e504de04f", new Class[]{String[].class, SFStockObject.class},
                void.class).isSupported) {
            return;
        }
        // Index 0 is a value shared by every entry and index 1 is the starting entry number, so at
        // least one data field from index 2 on is needed; otherwise calcTrans is left as it was.
        if (sourceFields.length < 3) {
            return;
        }
        ArrayList<String> entryList = new ArrayList<>();
        for (int fieldIndex = 2; fieldIndex < sourceFields.length; fieldIndex++) {
            ArrayList<String> entryFields = new ArrayList<>();
            // The entry number is the start value plus the offset from index 2: with sourceFields
            // {"X", "5", "a", "b|c"} the two entries are numbered 5 and 6.
            entryFields.add(String.valueOf((fieldIndex - 2) + NumberParser.toInt(sourceFields[1])));
            entryFields.add(sourceFields[0]);
            entryFields.add(sourceFields[fieldIndex]);
            // Joining with '|' and splitting again turns any '|' inside the data field into extra
            // columns, so "b|c" yields 6|X|b|c before padding.
            String[] entryParts = StockCodeUtils.joinListWithSeparator("|", entryFields).split("\\|");
            entryFields.clear();
            if (entryParts.length > 0) {
                for (String entryPart : entryParts) {
                    entryFields.add(entryPart);
                }
            }
            // Pads to nine columns with "-1", so the first example entry becomes
            // 5|X|a|-1|-1|-1|-1|-1|-1; an entry with more than nine parts is kept whole.
            while (entryFields.size() < 9) {
                entryFields.add("-1");
            }
            entryList.add(StockCodeUtils.joinListWithSeparator("|", entryFields));
        }
        if (entryList.size() > 0) {
            // A comma is inserted only when calcTrans already holds text, so existing entries stay
            // first and no leading comma appears.
            answer.calcTrans = ObjectPathUtils.isEmptyString(answer.calcTrans) ? "" : answer.calcTrans + ",";
            String appendedValue = StockCodeUtils.joinListWithSeparator(",", entryList);
            answer.calcTrans = answer.calcTrans + appendedValue;
        }
    }

    public static boolean isLevel2Symbol(String symbol) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{symbol}, null, changeQuickRedirect, true,
                "5f6334eeb8d625e3cc3d73c01e58d942", new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Whole-string match: only one or more ASCII digits pass, so "00700" is true and "" or
        // "A1" is false.
        return symbol.matches("[0-9]+");
    }

    /**
     * isQuoteAvailable: 港股纯数字代码在连接未激活时返回 false，pre-IPO 例外；answer 为 null 时返回 false。
     */
    public static boolean isQuoteAvailable(SFStockObject answer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{answer}, null, changeQuickRedirect, true,
                "08eeda85bfb5c171bacc80e5c868469b", new Class[]{SFStockObject.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Availability is denied only when all four conditions hold together: market hk,
        // connection inactive, not pre-IPO and a digits-only symbol. A null answer counts as
        // unavailable.
        if (answer != null) {
            return !(answer.getStockType() == MarketType.hk
                    && !ConnectionManager.instance.isActive()
                    && !answer.isHKPreIPO()
                    && isLevel2Symbol(answer.getSymbol()));
        }
        return false;
    }

    /**
     * needsRealtime: 是否需要启动实时刷新。
     * 非纯数字代码 / 港股强制 RT / 连接激活任一满足即 true。
     */
    public static boolean needsRealtime(SFStockObject answer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{answer}, null, changeQuickRedirect, true,
                "039f95cc45c294973ab8e898d6909b7b", new Class[]{SFStockObject.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Evaluated left to right with short-circuiting, so the connection is queried only when
        // the symbol is digits-only and isHKForceRT is false.
        return !isLevel2Symbol(answer.getSymbol()) || answer.isHKForceRT || ConnectionManager.instance.isActive();
    }

    /**
     * setCalcTrans: 全量覆写 calc_trans。
     * 与 appendCalcTrans 区别：从 0 索引遍历，每段补齐 9 列（不足补 "-1"），
     *                           第 8 列按 V / A / 其他 → 0 / 2 / 1 映射。
     */
    public final void setCalcTrans(String[] sourceFields, SFStockObject answer) {
        if (PatchProxy.proxy(new Object[]{sourceFields, answer}, this, changeQuickRedirect, false,
                "6c0b8b6a545b38b7ceb1b90f99ccb7d6", new Class[]{String[].class, SFStockObject.class},
                void.class).isSupported) {
            return;
        }
        // Unlike appendCalcTrans, entries are numbered by array position and the previous
        // calcTrans is replaced rather than extended.
        ArrayList<String> entryList = new ArrayList<>();
        // isMissingA1Mapping and mockVal act as a one-slot queue: the loop appends mockVal
        // whenever the flag is set and then clears it. The loop breaks only with the flag clear,
        // so each element starts fresh.
        boolean isMissingA1Mapping = false;
        String mockVal = null;
        for (int fieldIndex = 0; fieldIndex < sourceFields.length; fieldIndex++) {
            ArrayList<String> entryFields;
            String[] entryParts = sourceFields[fieldIndex].split("\\|");
            entryFields = new ArrayList<>();
            entryFields.add(String.valueOf(fieldIndex));
            if (entryParts.length > 0) {
                entryFields.add(entryParts[0]);
            }
            if (entryParts.length > 1) {
                entryFields.add(entryParts[1]);
            }
            // A third part is queued to become column 3; entries with fewer parts go straight to
            // padding.
            if (entryParts.length > 2) {
                mockVal = entryParts[2];
                isMissingA1Mapping = true;
            }
            // 依次追加待写入的值，直到补齐 9 列
            while (true) {
                if (isMissingA1Mapping) {
                    entryFields.add(mockVal);
                    isMissingA1Mapping = false;
                    continue;
                }
                if (entryFields.size() >= 9) {
                    entryList.add(StockCodeUtils.joinListWithSeparator("|", entryFields));
                    break;
                }
                // Column 7 takes the type from the fourth part: V gives 0, A gives 2 and anything
                // else gives 1. For "A|B|C|V" at position 0 the entry becomes
                // 0|A|B|C|-1|-1|-1|0|-1.
                if (entryFields.size() == 7 && entryParts.length > 3) {
                    String entryTypeToken = entryParts[3];
                    mockVal = entryTypeToken.equals("V") ? "0" : (entryTypeToken.equals("A") ? "2" : "1");
                    isMissingA1Mapping = true;
                    continue;
                }
                // Any other gap is padded with "-1". The nine-column check runs only after a
                // queued value has been added, so every entry ends at exactly nine columns.
                mockVal = "-1";
                isMissingA1Mapping = true;
            }
        }
        // An empty sourceFields array leaves calcTrans untouched instead of clearing it.
        if (entryList.size() > 0) {
            answer.calcTrans = StockCodeUtils.joinListWithSeparator(",", entryList);
        }
    }
}
