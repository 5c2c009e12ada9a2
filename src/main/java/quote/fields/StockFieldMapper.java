/*
 * Supplies ColumnMap layouts that say which column of a split quote, money-flow or index-count
 * record holds each value, and writes parsed values into an SFStockObject. Each build method
 * returns a fresh ColumnMap. applyIndexCounts and parseMoneyFlow take the split parts, such a map
 * and the model, and write straight into that model. parseIndexSums reads fixed columns without a
 * map. Each apply and parse method marks the model's matching loaded flag when it finishes.
 */
package quote.fields;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import app.util2.NumberParser;
import finance.stock.MarketType;
import finance.stock.StockCodeUtils;
import network.ConnectionManager;

/**
 * 股票字段映射器
 * 构建行情数据的字段列索引映射，并解析资金流向与涨跌家数
 */
public final class StockFieldMapper extends StockFieldBase {

    /**
     * 构建行情字段列索引映射（五档）
     */
    public final ColumnMap buildFieldsForMarket(MarketType stockType, String dbSymbolToQuery) {
        // Five-level layout: buy level n has its volume at column 8+2n and its price just after at
        // 9+2n, and sell level n has its volume at 18+2n and its price at 19+2n. So buy level 1
        // reads columns 10 and 11, and sell level 1 reads 20 and 21.
        ColumnMap fields = new ColumnMap();
        fields.cnNameIndex = 0;
        fields.openIndex = 1;
        fields.lastCloseIndex = 2;
        fields.priceIndex = 3;
        fields.maxIndex = 4;
        fields.minIndex = 5;
        fields.buyIndex = 6;
        fields.sellIndex = 7;
        fields.volumeIndex = 8;
        fields.amountIndex = 9;
        fields.dataDayIndex = 30;
        fields.dataTimeIndex = 31;
        fields.statusIndex = 32;
        fields.buyPrice1Index = 11;
        fields.buyVolume1Index = 10;
        fields.buyPrice2Index = 13;
        fields.buyVolume2Index = 12;
        fields.buyPrice3Index = 15;
        fields.buyVolume3Index = 14;
        fields.buyPrice4Index = 17;
        fields.buyVolume4Index = 16;
        fields.buyPrice5Index = 19;
        fields.buyVolume5Index = 18;
        fields.sellPrice1Index = 21;
        fields.sellVolume1Index = 20;
        fields.sellPrice2Index = 23;
        fields.sellVolume2Index = 22;
        fields.sellPrice3Index = 25;
        fields.sellVolume3Index = 24;
        fields.sellPrice4Index = 27;
        fields.sellVolume4Index = 26;
        fields.sellPrice5Index = 29;
        fields.sellVolume5Index = 28;
        fields.scienceStatusIndex = 33;
        fields.volumeUnit = 100.0;
        fields.amountMultiplier = 1.0;
        // 部分代码不做成交量换算
        if (StockCodeUtils.isIndexCode(dbSymbolToQuery) || dbSymbolToQuery.startsWith("sh000")
                || dbSymbolToQuery.startsWith("sh580") || dbSymbolToQuery.startsWith("si")) {
            // Index codes and symbols starting with sh000, sh580 or si get a unit of 1 in place of
            // the default 100 set above.
            fields.volumeUnit = 1.0;
        }
        return fields;
    }

    /**
     * 构建行情字段列索引映射（十档）
     */
    public final ColumnMap buildQuoteFields(String dbSymbolToQuery) {
        // Ten-level layout: buy prices sit in columns 26 to 35, each with its volume ten columns
        // later (36 to 45), and sell prices sit in 46 to 55 with volumes in 56 to 65. buyIndex and
        // sellIndex reuse the level-1 price columns. Example: buy level 3 reads price 28 and
        // volume 38.
        ColumnMap fields = new ColumnMap();
        fields.cnNameIndex = 0;
        fields.openIndex = 4;
        fields.lastCloseIndex = 3;
        fields.priceIndex = 7;
        fields.maxIndex = 5;
        fields.minIndex = 6;
        fields.buyIndex = 26;
        fields.sellIndex = 46;
        fields.volumeIndex = 10;
        fields.amountIndex = 11;
        fields.dataDayIndex = 2;
        fields.dataTimeIndex = 1;
        fields.statusIndex = 8;
        fields.buyPrice1Index = 26;
        fields.buyVolume1Index = 36;
        fields.buyPrice2Index = 27;
        fields.buyVolume2Index = 37;
        fields.buyPrice3Index = 28;
        fields.buyVolume3Index = 38;
        fields.buyPrice4Index = 29;
        fields.buyVolume4Index = 39;
        fields.buyPrice5Index = 30;
        fields.buyVolume5Index = 40;
        fields.buyPrice6Index = 31;
        fields.buyVolume6Index = 41;
        fields.buyPrice7Index = 32;
        fields.buyVolume7Index = 42;
        fields.buyPrice8Index = 33;
        fields.buyVolume8Index = 43;
        fields.buyPrice9Index = 34;
        fields.buyVolume9Index = 44;
        fields.buyPrice10Index = 35;
        fields.buyVolume10Index = 45;
        fields.sellPrice1Index = 46;
        fields.sellVolume1Index = 56;
        fields.sellPrice2Index = 47;
        fields.sellVolume2Index = 57;
        fields.sellPrice3Index = 48;
        fields.sellVolume3Index = 58;
        fields.sellPrice4Index = 49;
        fields.sellVolume4Index = 59;
        fields.sellPrice5Index = 50;
        fields.sellVolume5Index = 60;
        fields.sellPrice6Index = 51;
        fields.sellVolume6Index = 61;
        fields.sellPrice7Index = 52;
        fields.sellVolume7Index = 62;
        fields.sellPrice8Index = 53;
        fields.sellVolume8Index = 63;
        fields.sellPrice9Index = 54;
        fields.sellVolume9Index = 64;
        fields.sellPrice10Index = 55;
        fields.sellVolume10Index = 65;
        fields.scienceStatusIndex = 66;
        fields.volumeUnit = 100.0;
        fields.amountMultiplier = 1.0;
        // 部分代码不做成交量换算
        if (dbSymbolToQuery.startsWith("sh000") || dbSymbolToQuery.startsWith("sh580")) {
            // Unlike the five-level map, only the sh000 and sh580 prefixes drop the unit to 1;
            // index codes and si symbols keep 100 here.
            fields.volumeUnit = 1.0;
        }
        return fields;
    }

    /**
     * 构建默认字段列索引映射
     */
    public final ColumnMap buildDefaultFields() {
        ColumnMap fields = new ColumnMap();
        // Only lastTradeDateIndex is set; every other index keeps ColumnMap's own initial value.
        fields.lastTradeDateIndex = 3;
        return fields;
    }

    /**
     * 构建扩展字段列索引映射
     */
    public final ColumnMap buildExtendedFields() {
        ColumnMap fields = new ColumnMap();
        // The pre-market columns skip 5 and 9: last close 3, open 4, max 6, min 7, volume 8,
        // amount 10.
        fields.premarketLastCloseIndex = 3;
        fields.premarketOpenIndex = 4;
        fields.premarketVolumeIndex = 8;
        fields.premarketMaxIndex = 6;
        fields.premarketMinIndex = 7;
        fields.premarketAmountIndex = 10;
        return fields;
    }

    /**
     * 构建基础字段列索引映射（含排名与代码）
     */
    public final ColumnMap buildBaseFields() {
        // Same columns as the five-level map for quote and order-book values, plus rank and code.
        // It sets no science-status column and keeps the volume unit at 100 with no symbol-based
        // exception.
        ColumnMap fields = new ColumnMap();
        fields.cnNameIndex = 0;
        fields.openIndex = 1;
        fields.lastCloseIndex = 2;
        fields.priceIndex = 3;
        fields.maxIndex = 4;
        fields.minIndex = 5;
        fields.buyIndex = 6;
        fields.sellIndex = 7;
        fields.volumeIndex = 8;
        fields.amountIndex = 9;
        fields.dataDayIndex = 30;
        fields.dataTimeIndex = 31;
        fields.statusIndex = 32;
        fields.buyPrice1Index = 11;
        fields.buyVolume1Index = 10;
        fields.buyPrice2Index = 13;
        fields.buyVolume2Index = 12;
        fields.buyPrice3Index = 15;
        fields.buyVolume3Index = 14;
        fields.buyPrice4Index = 17;
        fields.buyVolume4Index = 16;
        fields.buyPrice5Index = 19;
        fields.buyVolume5Index = 18;
        fields.sellPrice1Index = 21;
        fields.sellVolume1Index = 20;
        fields.sellPrice2Index = 23;
        fields.sellVolume2Index = 22;
        fields.sellPrice3Index = 25;
        fields.sellVolume3Index = 24;
        fields.sellPrice4Index = 27;
        fields.sellVolume4Index = 26;
        fields.sellPrice5Index = 29;
        fields.sellVolume5Index = 28;

        fields.rankIndex = 37; // 排名
        fields.symbolCodeIndex = 38; // 代码

        fields.volumeUnit = 100.0;
        fields.amountMultiplier = 1.0;

        return fields;
    }

    /**
     * 资金流向字段
     */
    public final ColumnMap buildMoneyFlowFields(String dbSymbolToQuery) {
        ColumnMap fields = new ColumnMap();

        // The time column is mapped only for A-share board codes; parseMoneyFlow reads it only
        // when the model's symbol passes the same check.
        if (StockCodeUtils.isAShareBoard(dbSymbolToQuery)) {
            fields.dataTimeIndex = 0;  // 资金流向数据时间（日期 时间）
        }

        // 资金流向相关字段列
        fields.mostInIndex = 1;  // 主力流入
        fields.mostOutIndex = 2;  // 主力流出
        fields.bigInIndex = 3;  // 大单流入
        fields.bigOutIndex = 4;  // 大单流出
        fields.middleInIndex = 5;  // 中单流入
        fields.middleOutIndex = 6;  // 中单流出
        fields.littleInIndex = 7;  // 小单流入
        fields.littleOutIndex = 8;  // 小单流出
        // The net columns follow the eight in/out columns: largeNetVol at 9, then the 3-, 5-, 10-
        // and 20-day net values at 10 to 13.
        fields.largeNetVolIndex = 9;
        fields.netVol3Index = 10;
        fields.netVol5Index = 11;
        fields.netVol10Index = 12;
        fields.netVol20Index = 13;

        return fields;
    }

    /**
     * 大盘指数涨跌家数
     */
    public final ColumnMap buildIndexStockCountFields() {
        ColumnMap fields = new ColumnMap();
        // The counts take the first three columns in the order rise, fall, flat, which
        // applyIndexCounts reads through this map.
        fields.riseNumIndex = 0;  // 上涨家数
        fields.fallNumIndex = 1;  // 下跌家数
        fields.noneNumIndex = 2;  // 平盘家数
        return fields;
    }

    /**
     * 资金流向时间字段
     */
    public final ColumnMap buildMoneyFlowTimeFields() {
        ColumnMap fields = new ColumnMap();
        fields.moneyFlowTimeIndex = 1;
        return fields;
    }

    /**
     * 板块资金流向字段
     */
    public final ColumnMap buildMoneyFlowIndexFields() {
        ColumnMap fields = new ColumnMap();
        // The sector layout shifts the eight in/out columns to 8 to 15. It puts the total amount
        // at 7, just before them, and the net values at 17 to 21, leaving column 16 unmapped.
        fields.mostInIndex = 8;  // 主力流入
        fields.mostOutIndex = 9;  // 主力流出
        fields.bigInIndex = 10; // 大单流入
        fields.bigOutIndex = 11; // 大单流出
        fields.middleInIndex = 12; // 中单流入
        fields.middleOutIndex = 13; // 中单流出
        fields.littleInIndex = 14; // 小单流入
        fields.littleOutIndex = 15; // 小单流出
        fields.moneyFlowAmountIndex = 7;
        fields.largeNetVolIndex = 17;
        fields.netVol3Index = 18;
        fields.netVol5Index = 19;
        fields.netVol10Index = 20;
        fields.netVol20Index = 21;
        return fields;
    }

    /**
     * 以数组最后一个元素的索引构建字段映射
     */
    public final ColumnMap buildLastIndexFields(String[] parts) {
        ColumnMap fields = new ColumnMap();
        // An empty array yields -1, which is not a valid index.
        fields.lastIndex = parts.length - 1;
        return fields;
    }

    /**
     * 更新指数股票上涨/下跌/平盘数量
     */
    public final void applyIndexCounts(String[] parts, ColumnMap fields, SFStockObject resultModel) {
        // Each count is written only when its column exists, so a short record leaves earlier
        // counts on the model. indexInfoLoaded is set even when nothing was written.
        if (parts.length > fields.riseNumIndex) {
            resultModel.indexStockRiseNum = NumberParser.toInt(parts[fields.riseNumIndex]);
        }
        if (parts.length > fields.fallNumIndex) {
            resultModel.indexStockFallNum = NumberParser.toInt(parts[fields.fallNumIndex]);
        }
        if (parts.length > fields.noneNumIndex) {
            resultModel.indexStockNoneNum = NumberParser.toInt(parts[fields.noneNumIndex]);
        }
        resultModel.indexInfoLoaded = true;
    }

    /**
     * 解析资金流向数据
     */
    public final void parseMoneyFlow(String[] parts, ColumnMap fields, SFStockObject resultModel) {
        // If the record lacks even the main inflow column, nothing is parsed or derived and only
        // moneyFlowLoaded is set at the end. Each later column is read only if present. A missing
        // column leaves the model's previous value, and the derived sums below then use that
        // value.
        if (parts.length > fields.mostInIndex) {
            // 主力流入
            resultModel.mostIn = NumberParser.toDouble(parts[fields.mostInIndex]);
            
            // 主力流出
            if (parts.length > fields.mostOutIndex) {
                resultModel.mostOut = NumberParser.toDouble(parts[fields.mostOutIndex]);
            }
            
            // bigIn 大单流入
            if (parts.length > fields.bigInIndex) {
                resultModel.bigIn = NumberParser.toDouble(parts[fields.bigInIndex]);
            }
            
            // bigOut 大单流出
            if (parts.length > fields.bigOutIndex) {
                resultModel.bigOut = NumberParser.toDouble(parts[fields.bigOutIndex]);
            }
            
            // middleIn 中单流入
            if (parts.length > fields.middleInIndex) {
                resultModel.middleIn = NumberParser.toDouble(parts[fields.middleInIndex]);
            }
            
            // middleOut 中单流出
            if (parts.length > fields.middleOutIndex) {
                resultModel.middleOut = NumberParser.toDouble(parts[fields.middleOutIndex]);
            }
            
            // littleIn 小单流入
            if (parts.length > fields.littleInIndex) {
                resultModel.littleIn = NumberParser.toDouble(parts[fields.littleInIndex]);
            }
            
            // littleOut 小单流出
            if (parts.length > fields.littleOutIndex) {
                resultModel.littleOut = NumberParser.toDouble(parts[fields.littleOutIndex]);
            }
            
            // 资金流向总额
            if (parts.length > fields.moneyFlowAmountIndex) {
                resultModel.moneyFlowAmount = NumberParser.toDouble(parts[fields.moneyFlowAmountIndex]);
            }
            
            if (parts.length > fields.largeNetVolIndex) {
                resultModel.largeNetVol = NumberParser.toDouble(parts[fields.largeNetVolIndex]);
            }
            
            // netVol3 净进入 3日
            if (parts.length > fields.netVol3Index) {
                resultModel.netVol3 = NumberParser.toDouble(parts[fields.netVol3Index]);
            }
            
            // netVol5 净进入 5日
            if (parts.length > fields.netVol5Index) {
                resultModel.netVol5 = NumberParser.toDouble(parts[fields.netVol5Index]);
            }
            
            // netVol10 净进入 10日
            if (parts.length > fields.netVol10Index) {
                resultModel.netVol10 = NumberParser.toDouble(parts[fields.netVol10Index]);
            }

            // netVol20 净进入 20日
            if (parts.length > fields.netVol20Index) {
                resultModel.netVol20 = NumberParser.toDouble(parts[fields.netVol20Index]);
            }
            
            // 更新数据时间
            if (StockCodeUtils.isAShareBoard(resultModel.getSymbol())) {
                if (parts.length > fields.dataTimeIndex) {
                    // The column holds a day and a time separated by a space. The first two pieces
                    // go to dataDay and dataTime, and with no space neither is updated.
                    String dataTime = parts[fields.dataTimeIndex];
                    String[] dataDay = dataTime.split(" ");
                    if (dataDay.length > 1) {
                        resultModel.dataDay = dataDay[0];
                        resultModel.dataTime = dataDay[1];
                    }
                }
            }

            // 为 true 时主力流入流出包含大单
            boolean isLiveData = ConnectionManager.instance.isReady(); 
            
            // The derived values read the model fields rather than the parsed strings, so fresh
            // and carried-over values are combined alike.
            resultModel.bigNetIn = resultModel.bigIn - resultModel.bigOut;
            
            resultModel.middleNetIn = resultModel.middleIn - resultModel.middleOut;
            
            resultModel.littleNetIn = resultModel.littleIn - resultModel.littleOut;
            
            // 散户流入流出（中单+小单）
            resultModel.retailIn = resultModel.middleIn + resultModel.littleIn;
            resultModel.retailOut = resultModel.middleOut + resultModel.littleOut;
            
            resultModel.mostNetIn = resultModel.mostIn - resultModel.mostOut;
            
            // Example: mostIn 500, mostOut 300, bigIn 200, bigOut 100, moneyFlowAmount 2000. When
            // the connection is ready, main force in is 700, out 400, net 300 and rate 0.15.
            // Otherwise they are 500, 300, 200 and 0.1. mostNetIn is 200 either way.
            double mainForceIn = resultModel.mostIn + (isLiveData ? resultModel.bigIn : 0);
            double mainForceOut = resultModel.mostOut + (isLiveData ? resultModel.bigOut : 0);
            
            resultModel.mainForceIn = mainForceIn;
            resultModel.mainForceOut = mainForceOut;
            resultModel.mainForceNetIn = mainForceIn - mainForceOut;
            
            // Each rate divides a net value by moneyFlowAmount. It is 0 when that amount is
            // exactly 0, so the double division never yields an infinite or NaN rate.
            resultModel.mainForceNetRate = (resultModel.moneyFlowAmount==0?0: resultModel.mainForceNetIn / resultModel.moneyFlowAmount);
            resultModel.mostNetInRate = (resultModel.moneyFlowAmount==0?0: resultModel.mostNetIn / resultModel.moneyFlowAmount);
            resultModel.bigNetInRate = (resultModel.moneyFlowAmount==0?0: resultModel.bigNetIn / resultModel.moneyFlowAmount);
            resultModel.middleNetInRate = (resultModel.moneyFlowAmount==0?0: resultModel.middleNetIn / resultModel.moneyFlowAmount);
            resultModel.littleNetInRate = (resultModel.moneyFlowAmount==0?0: resultModel.littleNetIn / resultModel.moneyFlowAmount);
            
        }
        // This is set outside the guard, so even a too-short record marks money flow as loaded.
        resultModel.moneyFlowLoaded = true;
    }

    /**
     * 解析指数成份股涨跌家数
     * 索引2-6之和为上涨家数，索引7为平盘家数，索引8-12之和为下跌家数
     */
    public final void parseIndexSums(String[] parts, SFStockObject resultModel) {
        // 上涨家数：索引2-6累加
        if (parts.length > 6) {
            // Needs at least 7 parts; otherwise the rise count is reset to 0 rather than kept.
            // Example: columns 2 to 6 holding 10, 20, 5, 3 and 1 give 39.
            int riseSum = NumberParser.toInt(parts[2]) +
                          NumberParser.toInt(parts[3]) +
                          NumberParser.toInt(parts[4]) +
                          NumberParser.toInt(parts[5]) +
                          NumberParser.toInt(parts[6]);
            resultModel.indexStockRiseNum = riseSum;
        } else {
            resultModel.indexStockRiseNum = 0;
        }

        // 平盘家数：索引7
        if (parts.length > 7) {
            // Needs at least 8 parts.
            int flatNum = NumberParser.toInt(parts[7]);
            resultModel.indexStockNoneNum = flatNum;
        } else {
            resultModel.indexStockNoneNum = 0;
        }

        // 下跌家数：索引8-12累加
        if (parts.length > 12) {
            // Needs at least 13 parts; a 10-part record gets rise and flat counts but a fall count
            // of 0.
            int fallSum = NumberParser.toInt(parts[8]) +
                          NumberParser.toInt(parts[9]) +
                          NumberParser.toInt(parts[10]) +
                          NumberParser.toInt(parts[11]) +
                          NumberParser.toInt(parts[12]);
            resultModel.indexStockFallNum = fallSum;
        } else {
            resultModel.indexStockFallNum = 0;
        }
        // Set unconditionally, so a short record still marks index info as loaded, with zero
        // counts.
        resultModel.indexInfoLoaded = true;
    }
}
