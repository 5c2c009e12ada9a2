/*
 * Builds column-index maps for basic-info rows and copies fields from a split row onto an
 * SFStockObject. The two map builders only set indexes and never read row data. parseBasicInfo
 * reads fixed positions 0 to 8, and each read is guarded by a length check, so a short row leaves
 * the later fields untouched.
 */
package quote.fields;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import app.util2.NumberParser;
import finance.stock.MarketType;

/**
 * 字段语义类：基础信息字段。
 * 只负责“基础信息”及其列索引和解析规则。
 */
public final class BasicInfoParser extends StockFieldBase {
    /**
     * Each call returns a new map, so a caller can change it without affecting later calls; only
     * columns 5 to 9 are assigned here.
     */
    public ColumnMap createDefaultColumns() {
        ColumnMap map = new ColumnMap();
        map.I1 = 5;
        map.J1 = 6;
        map.K1 = 7;
        map.L1 = 8;
        map.M1 = 9;
        return map;
    }

    /**
     * Lays out columns 0 to 44 for every market. For any market other than spop it also sets b at
     * 37 and columns 46 to 50, so spop maps leave those six fields as a new ColumnMap has them.
     */
    public ColumnMap createColumnsFor(MarketType marketType) {
        ColumnMap map = new ColumnMap();
        map.r = 0;
        map.p = 1;
        map.priceIndex = 2;
        map.q = 3;
        map.s = 4;
        map.o = 5;
        map.G1 = 7;
        map.u = 8;
        map.openIndex = 9;
        map.x = 10;
        map.y = 11;
        map.s0 = 12;
        map.t0 = 13;
        map.q0 = 14;
        map.r0 = 15;
        map.o0 = 16;
        map.p0 = 17;
        map.m0 = 18;
        map.n0 = 19;
        map.k0 = 20;
        map.l0 = 21;
        map.Q = 22;
        map.R = 23;
        map.S = 24;
        map.T = 25;
        map.U = 26;
        map.V = 27;
        map.W = 28;
        map.X = 29;
        map.Y = 30;
        map.Z = 31;
        map.dataTimeIndex = 32;
        map.N1 = 36;
        map.H1 = 38;
        map.maxIndex = 39;
        map.minIndex = 40;
        map.volumeIndex = 41;
        map.amountIndex = 42;
        map.lastCloseIndex = 44;
        if (marketType != MarketType.spop) {
            map.b = 37;
            map.O1 = 46;
            map.P1 = 47;
            map.Q1 = 48;
            map.R1 = 49;
            map.S1 = 50;
        }
        return map;
    }

    /**
     * Positions 1 and 3 are never read. Exchange, type_2 and publish_price are written whenever
     * their column exists, even if it is empty, while name, type and the two option-target fields
     * are written only when non-empty, so an empty cell keeps the earlier value.
     */
    public void parseBasicInfo(String[] parts, SFStockObject object) {
        if (parts.length > 0) {
            object.exchange = parts[0];
        }
        if (parts.length > 2) {
            object.type_2 = parts[2];
        }
        if (parts.length > 4) {
            if (parts[4].length() > 0) {
                object.cn_name = parts[4];
            }
        }
        if (parts.length > 5) {
            object.publish_price = NumberParser.toDouble(parts[5]);
        }

        if (parts.length > 6) {
            if (parts[6].length() > 0) {
                object.type = parts[6];
            }
        }

        if (parts.length > 7) {
            if (parts[7].length() > 0) {
                object.opTargetSymbol = parts[7];
            }
        }
        if (parts.length > 8) {
            if (parts[8].length() > 0) {
                object.opTargetMarket = parts[8];
            }
        }

    }
}
