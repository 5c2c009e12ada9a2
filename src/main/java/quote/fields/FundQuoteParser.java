/*
 * Maps fund quote rows onto SFStockObject. Three builders return ColumnMap layouts;
 * buildPublishIndexes chooses its layout by the object's current fundNetValuePublishType.
 * parseFundFields copies a long split row into the object's fund status, type, name, net value and
 * metric fields. Every read is guarded by a length check, so a short row updates only the columns
 * it carries. Several triggers are gathered into one flag, and at the end the shared
 * ChartDataManager is reloaded and its realtime updates stopped; the answer may also gain a
 * registered assist data object.
 */
package quote.fields;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import app.util2.NumberParser;
import app.util2.ObjectPathUtils;
import finance.stock.StockCodeUtils;
import stockcache.ChartDataManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 基金行情解析器。
 *
 * 功能：
 *  - buildPublishIndexes（按净值发布类型生成字段索引）
 *  - buildFundIndexes（基金行情字段索引）
 *  - buildFundPriceIndexes（基金净值字段索引）
 *  - parseFundFields（解析基金类型/分类/管理人等字段）
 */
public final class FundQuoteParser extends StockFieldBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** buildPublishIndexes: 按净值发布类型生成字段索引 */
    public final ColumnMap buildPublishIndexes(SFStockObject answer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{answer}, this, changeQuickRedirect, false,
                "9f90bc6a9eb2e37a4474dda60a62f898", new Class[]{SFStockObject.class}, ColumnMap.class);
        if (result.isSupported) {
            return (ColumnMap) result.result;
        }
        ColumnMap indexes;
        // Publish types 0 and 2 share a layout with a 0.01 change multiplier and no diff column;
        // any other type uses column 3 as the diff instead. Both layouts read price from 4 and day
        // from 5.
        if (answer.fundNetValuePublishType == 0 || answer.fundNetValuePublishType == 2) {
            indexes = new ColumnMap();
            indexes.cnNameIndex = 0;
            indexes.fundPriceIndex = 4;
            indexes.fundChgMultiplier = 0.01d;
        } else {
            indexes = new ColumnMap();
            indexes.cnNameIndex = 0;
            indexes.fundPriceIndex = 4;
            indexes.fundDiffIndex = 3;
        }
        indexes.fundDayIndex = 5;
        return indexes;
    }

    /** buildFundIndexes: 基金行情字段索引 */
    public final ColumnMap buildFundIndexes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "4b045813d2bca018521edf80c714ed56", new Class[0], ColumnMap.class);
        if (result.isSupported) {
            return (ColumnMap) result.result;
        }
        ColumnMap indexes = new ColumnMap();
        indexes.cnNameIndex = 0;
        // Day and time sit out of order, at 7 and 1, and columns 3 to 5 are not mapped.
        indexes.dataDayIndex = 7;
        indexes.dataTimeIndex = 1;
        indexes.priceIndex = 2;
        indexes.chgMultiplier = 0.01d;
        indexes.chgIndex = 6;
        return indexes;
    }

    /** buildFundPriceIndexes: 基金净值字段索引 */
    public final ColumnMap buildFundPriceIndexes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "8219ac01d94ab95e441b5dc6b2171a49", new Class[0], ColumnMap.class);
        if (result.isSupported) {
            return (ColumnMap) result.result;
        }
        ColumnMap indexes = new ColumnMap();
        // The period-return columns run from 3 to 10 in order of period length, with year-to-date
        // last, and a single fundChgMultiplier of 0.01 is set for the group.
        indexes.fundOneWeekChgIndex = 3;
        indexes.fundOneMonthChgIndex = 4;
        indexes.fundThreeMonthChgIndex = 5;
        indexes.fundSixMonthChgIndex = 6;
        indexes.fundOneYearChgIndex = 7;
        indexes.twoYearReturn = 8;
        indexes.fundThreeYearChgIndex = 9;
        indexes.yearToDateReturn = 10;
        indexes.fundChgMultiplier = 0.01d;
        return indexes;
    }

    /**
     * parseFundFields: 解析基金行情字段（申购/赎回、分类、基金管理人等）。
     *
     * 流程：
     *  1. 申购/赎回/货币/OTC/净值发布类型等状态字段
     *  2. fundType / fundType 名称 / 分类 / 风险等级
     *  3. 名称适配（从 fields[23]/fields[0] 取）
     *  4. 净值/累计净值/涨跌/管理人/量化指标字段
     *  5. fzh* 代码适配
     *  6. 需要时触发 ChartDataManager 重载
     *
     * @param fields          基金行情字段数组
     * @param answer          输出容器
     * @param isAssistContext 为 true 时不注册辅助数据对象
     */
    public final void parseFundFields(String[] fields, SFStockObject answer, boolean isAssistContext) {
        if (PatchProxy.proxy(new Object[]{fields, answer, new Byte(isAssistContext ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, "68f0d56ca077da89b09f178f40ccb498",
                new Class[]{String[].class, SFStockObject.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Set by a move of the publish type away from 0, a first fill of fundType or a newly
        // registered assist object, and acted on only once, at the end of the method.
        boolean needRefreshCharts = false;
        // Rows carrying column 24 provide a numeric status, and the text becomes one of two fixed
        // labels chosen by status > 0. Shorter rows supply only raw text at column 10. Redemption
        // below follows the same pattern with columns 25 and 11.
        if (fields.length > 24) {
            answer.fundShenGouStatus = NumberParser.toInt(fields[24]);
            answer.fundShenGou = answer.fundShenGouStatus > 0 ? "\u53ef\u7533\u8d2d" : "\u4e0d\u53ef\u7533\u8d2d";
        } else if (fields.length > 10) {
            answer.fundShenGou = fields[10];
        }
        if (fields.length > 25) {
            answer.fundShuHuiStatus = NumberParser.toInt(fields[25]);
            answer.fundShuHui = answer.fundShuHuiStatus > 0 ? "\u53ef\u8d4e\u56de" : "\u4e0d\u53ef\u8d4e\u56de";
        } else if (fields.length > 11) {
            answer.fundShuHui = fields[11];
        }
        if (fields.length > 26) {
            // isFundTypeMoney is read later in this same call to force fundType, so this step must
            // run before the type block.
            answer.isFundTypeMoney = NumberParser.toInt(fields[26]);
        }
        if (fields.length > 27) {
            answer.fundOTCStatus = NumberParser.toInt(fields[27]);
        }
        if (fields.length > 28) {
            answer.fundPredictStatus = NumberParser.toInt(fields[28]);
        }
        if (fields.length > 29) {
            int publishType = NumberParser.toInt(fields[29]);
            // Only a move away from 0 triggers a refresh: 0 to 2 does, while 2 to 0 and 1 to 2 do
            // not.
            needRefreshCharts = answer.fundNetValuePublishType == 0 && publishType != 0;
            answer.fundNetValuePublishType = publishType;
        }
        if (fields.length > 13) {
            String exchange = fields[13];
            // An empty exchange becomes "of", so the non-empty check below always passes and
            // isIndexCode alone decides.
            if (ObjectPathUtils.isEmptyString(exchange)) {
                exchange = "of";
            }
            answer.exchange = exchange;
            if (ObjectPathUtils.isNotEmptyString(exchange) && StockCodeUtils.isIndexCode(exchange)) {
                answer.hasFundStockDataObject = true;
                // The assist object is registered at most once per answer and never while parsing
                // in assist context. A fresh registration forces a chart reload.
                if (answer.assistDataObject == null && !isAssistContext) {
                    answer.registerAssistDataObject();
                    needRefreshCharts = true;
                }
            } else {
                answer.hasFundStockDataObject = false;
            }
        }
        String symbol = getCode(answer);
        if (fields.length > 1) {
            // An empty fundType before this update marks the first load, which triggers a chart
            // refresh.
            if (ObjectPathUtils.isEmptyString(answer.fundType)) {
                needRefreshCharts = true;
            }
            String fundType = fields[1];
            // The stored type is forced to "money" when column 26 is positive, but the prefix
            // below still uses the raw column. For example, isFundTypeMoney 1 with "normal" stores
            // "money" and prefix "W.".
            if (answer.isFundTypeMoney > 0 && !fundType.equals("money")) {
                answer.fundType = "money";
            } else {
                answer.fundType = fundType;
            }
            if (!symbol.startsWith("fzh")) {
                String appPrefix;
                if (fundType.equals("normal") && !StockCodeUtils.isIndexCode(answer.exchange)) {
                    appPrefix = "W.";
                } else if (fundType.equals("money") && !StockCodeUtils.isIndexCode(answer.exchange)) {
                    // Money funds outside an index exchange get fundLJJZ zeroed, but column 17,
                    // parsed later in this call, overwrites it when present.
                    if (answer.fundLJJZ != 0.0d) {
                        answer.fundLJJZ = 0.0d;
                    }
                    appPrefix = "H.";
                } else {
                    appPrefix = "N.";
                }
                answer.fundTypeAppPrefix = appPrefix;
            }
        }
        if (fields.length > 2) {
            answer.fundType1Name = fields[2];
        }
        if (fields.length > 3) {
            answer.fundType2Name = fields[3];
        }
        if (fields.length > 4) {
            answer.fundType3Name = fields[4];
        }
        if (fields.length > 5) {
            answer.fundType1Id = fields[5];
        }
        if (fields.length > 6) {
            answer.fundType2Id = fields[6];
        }
        if (fields.length > 7) {
            answer.fundType3Id = fields[7];
        }
        // Column 8 is not read in this method.
        if (fields.length > 9) {
            answer.fundRisk = fields[9];
        }
        if (fields.length > 14) {
            String flashType = fields[14];
            // An empty column 14 keeps the previous flashType.
            if (ObjectPathUtils.isNotEmptyString(flashType)) {
                answer.flashType = flashType;
            }
        }
        if (fields.length > 31) {
            answer.fundJJGMPrice = NumberParser.toDouble(fields[31]);
        }
        if (fields.length > 19) {
            answer.fundBZC = NumberParser.toDouble(fields[19]);
        }
        // Rows of 23 columns or fewer leave both name candidates null. Otherwise an empty
        // candidate is filled from the other: an empty fields[23] with fields[0] "Foo" gives Foo
        // for both.
        if (!symbol.startsWith("fzh")) {
            String nameFromField23;
            String nameFromField0 = null;
            if (fields.length > 23) {
                nameFromField23 = fields[23];
                nameFromField0 = fields[0];
            } else {
                nameFromField23 = null;
            }
            if (ObjectPathUtils.isEmptyString(nameFromField23) && ObjectPathUtils.isNotEmptyString(nameFromField0)) {
                nameFromField23 = nameFromField0;
            } else if (ObjectPathUtils.isNotEmptyString(nameFromField23) && ObjectPathUtils.isEmptyString(nameFromField0)) {
                nameFromField0 = nameFromField23;
            }
            // Non-index exchanges and fund symbols take both names from column 0 alone; only other
            // symbols on an index exchange use the candidates, cn_name from 23 and en_name from 0.
            if (!StockCodeUtils.isIndexCode(answer.exchange) || StockCodeUtils.isFund(answer.fmtSymbol())) {
                if (fields.length > 0) {
                    String fallbackName = fields[0];
                    if (ObjectPathUtils.isNotEmptyString(fallbackName)) {
                        answer.cn_name = fallbackName;
                        answer.en_name = fallbackName;
                    }
                }
            } else {
                if (ObjectPathUtils.isNotEmptyString(nameFromField23)) {
                    answer.cn_name = nameFromField23;
                }
                if (ObjectPathUtils.isNotEmptyString(nameFromField0)) {
                    answer.en_name = nameFromField0;
                }
            }
        }
        if (fields.length > 16) {
            answer.fundPrice = NumberParser.toDouble(fields[16]);
        }
        if (fields.length > 17) {
            answer.fundLJJZ = NumberParser.toDouble(fields[17]);
        }
        // Both branches scale column 18 by a hundredth, so 150 becomes 1.5. fzh symbols skipped
        // the name block above, so here they take only cn_name from column 0 and keep en_name.
        if (symbol.startsWith("fzh")) {
            if (fields.length > 0) {
                String fallbackName = fields[0];
                if (ObjectPathUtils.isNotEmptyString(fallbackName)) {
                    answer.cn_name = fallbackName;
                }
            }
            if (fields.length > 18) {
                answer.fundChg = NumberParser.toDouble(fields[18]) / 100.0d;
            }
        } else if (fields.length > 18) {
            answer.fundChg = NumberParser.toDouble(fields[18]) * 0.01d;
        }
        if (fields.length > 32) {
            answer.fundManager = fields[32];
        }
        if (fields.length > 33) {
            answer.sharpeRatio = NumberParser.toDouble(fields[33]);
        }
        if (fields.length > 34) {
            answer.annualized = NumberParser.toDouble(fields[34]);
        }
        if (fields.length > 35) {
            answer.betaCoefficient = NumberParser.toDouble(fields[35]);
        }
        if (fields.length > 36) {
            answer.maxDrawdown = NumberParser.toDouble(fields[36]);
        }
        // Reload followed by stopping realtime runs at most once per call, however many triggers
        // fired.
        if (needRefreshCharts) {
            ChartDataManager chartDataManager = ChartDataManager.instance;
            chartDataManager.reloadData();
            chartDataManager.stopRealtime();
        }
    }
}
