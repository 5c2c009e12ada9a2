/*
 * Supplies column maps for detail rows and for a short appended row, and parses a detail row into
 * an SFStockObject. parseDetail relies on state already on the object: the current status, the
 * symbol, and price or last_close from an earlier parse. P/B, static P/E and the 5, 30 and 90-day
 * changes are all derived from object.price, so this parse must run after the price is filled, or
 * those values come out zero or stale.
 */
package quote.fields;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import app.util2.NumberParser;
import app.util2.ObjectPathUtils;
import finance.stock.StockCodeUtils;

/**
 * 字段语义类：详情字段。
 * 只负责“详情/详情短追加”及其列索引和解析规则。
 */
public final class DetailParser extends StockFieldBase {
    /**
     * Each call builds a new map; columns 3, 4, 13 and 15 to 20 are left unassigned.
     */
    public ColumnMap createDetailColumns() {
        ColumnMap map = new ColumnMap();
        map.cnNameIndex = 0;
        map.openIndex = 5;
        map.lastCloseIndex = 26;
        map.priceIndex = 1;
        map.maxIndex = 6;
        map.minIndex = 7;
        map.volumeIndex = 10;
        map.dataTimeIndex = 25;
        map.A = 14;
        map.B = 12;
        map.D = 9;
        map.E = 8;
        map.F = 11;
        map.G = 21;
        map.H = 22;
        map.I = 23;
        map.J = 24;
        map.K = 27;
        map.chgIndex = 2;
        map.chgMultiplier = 0.01;
        map.n = 28;
        map.dataYearIndex = 29;
        map.amountIndex = 30;
        map.L = 31;
        map.M = 32;
        map.O = 33;
        map.N = 34;
        map.P = 35;
        return map;
    }

    public ColumnMap createShortColumns() {
        ColumnMap map = new ColumnMap();
        map.column_for_us_trans = 1;
        return map;
    }

    /**
     * Fields are taken by fixed position, and each read is guarded by a length check. tradeMarket,
     * lastDay5PerMinuteVolume and replace_symbol are instead reset when their column is absent, so
     * values from an earlier row do not linger.
     */
    public void parseDetail(String[] parts, SFStockObject object) {
        if (parts.length > 0) {
            object.tradeMarket = parts[0];
        } else {
            object.tradeMarket = null;
        }

        if (parts.length > 2) {
            object.publish_price = NumberParser.toDouble(parts[2]);
        }
        if (parts.length > 3) {
            // A code of 1 always forces Exit. Codes 0, 2 and 3 map to None, Pause and WaitSell
            // only while the current status is not Stop, so a Stop set elsewhere survives; any
            // other code leaves the status as it is.
            int tradeState = NumberParser.toInt(parts[3]);
            if (tradeState == 1) {
                if (object.status != StockCodeUtils.TradeStopState.Exit)
                    object.status = StockCodeUtils.TradeStopState.Exit;
            } else if (object.status != StockCodeUtils.TradeStopState.Stop) {
                if (tradeState == 0) {
                    if (object.status != StockCodeUtils.TradeStopState.None)
                        object.status = StockCodeUtils.TradeStopState.None;
                } else if (tradeState == 2) {
                    if (object.status != StockCodeUtils.TradeStopState.Pause)
                        object.status = StockCodeUtils.TradeStopState.Pause;
                } else if (tradeState == 3) {
                    if (object.status != StockCodeUtils.TradeStopState.WaitSell)
                        object.status = StockCodeUtils.TradeStopState.WaitSell;
                }
            }
        } else if (object.status != StockCodeUtils.TradeStopState.Stop &&
                object.status != StockCodeUtils.TradeStopState.None) {
            // With no status column, any status other than Stop falls back to None.
            object.status = StockCodeUtils.TradeStopState.None;
        }
        if (parts.length > 4) {
            int us_type = NumberParser.toInt(parts[4]);
            object.us_type = parts[4];
            // A us_type of 4, or a symbol starting with a dot, marks an index ("I"), and 3 marks
            // ETF; everything else is US. The raw text is kept in us_type either way.
            if (us_type == 4 || ObjectPathUtils.isNotEmptyString(object.getSymbol()) && (object.getSymbol().substring(0, 1).equals(".")))
                object.type = "I";
            else if (us_type == 3) {
                object.type = "ETF";
            } else {
                object.type = "US";
            }
        } else {
            // Without column 4, only the three codes $dji, $ixic and $inx returned by getCode are
            // treated as indexes.
            String _symbol = getCode(object);
            if (_symbol.equals("$dji") || _symbol.equals("$ixic") || _symbol.equals("$inx")) {
                object.type = "I";
            } else {
                object.type = "US";
            }
        }

        if (parts.length > 5) {
            double volume = NumberParser.toDouble(parts[5]);
            // A zero or negative volume is ignored, so a previous positive total is kept.
            if (volume > 0) {
                object.HKOrUSAllVolume = volume;
            }
        }

        if (parts.length > 6) {
            String cn_name = parts[6];
            if (ObjectPathUtils.isNotEmptyString(cn_name)) {
                object.cn_name = cn_name;
            }
        }

        if (parts.length > 7) {
            // Any value above 0 sets the flag, and 0 or below clears it.
            object.isADR = NumberParser.toInt(parts[7]) > 0;
        }

        if (parts.length > 8) {
            object.lastDay5PerMinuteVolume = NumberParser.toDouble(parts[8]);
        } else {
            // Reset to 0.0 when the column is absent, so a shorter row clears the earlier value.
            object.lastDay5PerMinuteVolume = 0.0;
        }
        if (parts.length > 10) {
            object.lastYearClose = NumberParser.toDouble(parts[10]);
        }
        if (parts.length > 11) {
            object.lastMonthClose = NumberParser.toDouble(parts[11]);
        }
        if (parts.length > 12) {
            object.lastWeekClose = NumberParser.toDouble(parts[12]);
        }
        if (parts.length > 13) {
            object.dividendYield = NumberParser.toDouble(parts[13]);
        }
        if (parts.length > 14) {
            // P/B is price divided by this value; for example, price 20 and 5 give 4. If either is
            // 0 the result is 0, which avoids Infinity or NaN.
            double perNet = NumberParser.toDouble(parts[14]);
            object.perNetAsset = perNet;
            double price = object.price;
            if (price != 0 && perNet != 0) {
                object.pb = price / perNet;
            } else {
                object.pb = 0.0;
            }
        }
        if (parts.length > 16) {
            object.industry = parts[16];
        }
        if (parts.length > 17) {
            //替代代码
            String target = parts[17];
            if (ObjectPathUtils.isNotEmptyString(target)) {
                // A non-empty replacement symbol moves an Exit status back to None. Because this
                // runs after the status step, it overrides a status code of 1.
                object.replace_symbol = target;
                if (object.status == StockCodeUtils.TradeStopState.Exit) {
                    object.status = StockCodeUtils.TradeStopState.None;
                }
            } else {
                object.replace_symbol = null;
            }
        } else {
            object.replace_symbol = null;
        }
        if (parts.length > 18) {
            //资产回报率
            object.roa = NumberParser.toDouble(parts[18]);
        }
        if (parts.length > 19) {
            //净资产收益率
            object.roe = NumberParser.toDouble(parts[19]);
        }
        if (parts.length > 20) {
            //市盈率：静
            double perNet = NumberParser.toDouble(parts[20]);
            double price = object.price;
            if (price != 0 && perNet != 0) {
                object.pe_s = price / perNet;
            } else {
                object.pe_s = 0.0;
            }
        }
        if (parts.length > 21) {
            //贝塔系数
            object.betaCoefficient = NumberParser.toDouble(parts[21]);
        }

        if (parts.length > 22) {
            object.riskRatio = NumberParser.toDouble(parts[22]);
        }
        if (parts.length > 23) {
            object.riskAndReturn = NumberParser.toDouble(parts[23]);
        }
        // base falls back to last_close when price is 0, and the three period blocks below share
        // it.
        double base = object.price == 0 ? object.last_close : object.price;
        if (parts.length > 24) {
            //最近5日收盘价
            double close = NumberParser.toDouble(parts[24]);
            double diff = 0;
            double chg = 0;
            if (base != 0 && close != 0) {
                diff = base - close;
                chg = diff / Math.abs(close);
            }
            object.last5d_close = close;
            object.diff_5d = diff;
            object.chg_5d = chg;
        }
        if (parts.length > 25) {
            //最近30日收盘价

            double close = NumberParser.toDouble(parts[25]);
            double diff = 0;
            double chg = 0;
            if (base != 0 && close != 0) {
                diff = base - close;
                chg = diff / Math.abs(close);
            }
            object.last30d_close = close;
            object.diff_30d = diff;
            object.chg_30d = chg;
        }
        if (parts.length > 26) {
            //最近90日收盘价
            double close = NumberParser.toDouble(parts[26]);
            double diff = 0;
            double chg = 0;
            if (base != 0 && close != 0) {
                diff = base - close;
                chg = diff / Math.abs(close);
            }
            object.last90d_close = close;
            object.diff_90d = diff;
            object.chg_90d = chg;
        }
        if (parts.length > 27) {
            //货币类型
            object.currency = parts[27];
        }
    }
}
