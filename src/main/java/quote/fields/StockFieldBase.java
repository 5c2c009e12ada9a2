/*
 * Turns a quote model's market type and symbol into a normalized symbol key. getCode checks the
 * model and hands the symbol to convertSymbol, which changes case and strips or adds prefixes for
 * each market type. Both methods are static and keep no state, so subclasses and other callers use
 * them without an instance.
 */
package quote.fields;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import app.util2.ObjectPathUtils;
import com.meituan.robust.ChangeQuickRedirect;
import finance.stock.MarketType;
import finance.stock.StockCodeUtils;

/**
 * 字段映射基类
 * 提供字段映射器共用的工具方法
 */
public abstract class StockFieldBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 从SFStockObject生成symbolKey
     * 根据市场类型和symbol组合生成
     */
    public static String getCode(SFStockObject resultModel) {
        // Yields null unless the model, its market type and a non-empty symbol are all present;
        // only then is the symbol rewritten.
        if (resultModel != null
                && resultModel.getStockType() != null
                && !ObjectPathUtils.isEmptyString(resultModel.getSymbol())) {
            String dbSymbolToQuery = resultModel.getSymbol();
            MarketType stockType = resultModel.getStockType();
            dbSymbolToQuery = convertSymbol(stockType,dbSymbolToQuery);
            return dbSymbolToQuery;
        }
        return null;
    }

    /**
     * 根据市场类型转换symbol
     */
    public static String convertSymbol(MarketType stockType, String symbol) {
        // A null market type, like any type without a case below, returns the symbol unchanged.
        if (stockType == null) {
            return symbol;
        }
        switch (stockType) {
            case us:
                // Example: BRK.B becomes brk$b.
                symbol = symbol.toLowerCase().replace(".", "$");
                break;
            case fund:
                // After stripMarketPrefix, a symbol starting with upper-case FZH is lower-cased in
                // full; other fund symbols keep their case.
                symbol = StockCodeUtils.stripMarketPrefix(symbol);
                if (symbol.startsWith("fzh".toUpperCase()))
                    symbol = symbol.toLowerCase();
                break;
            case hk:
                symbol = symbol.toUpperCase();
                break;
            case uk:
                symbol = symbol.toLowerCase();
                break;
            case msci:
                symbol = symbol.toUpperCase();
                break;
            case gpop:
                // Each substring offset equals its prefix length: CON_OP_ is 7 characters, so
                // CON_OP_10001 becomes 10001; likewise P_OP_ is 5, gds_ is 4 and globalbd_ is 9
                // below.
                if (symbol.startsWith("CON_OP_")) {
                    symbol = symbol.substring(7);
                }
                break;
            case spop:
                if (symbol.startsWith("P_OP_")) {
                    symbol = symbol.substring(5);
                }
                break;
            case spot:
                if (symbol.startsWith("gds_")) {
                    symbol = symbol.substring(4);
                }
                break;
            case globalbd:
                if (symbol.startsWith("globalbd_")) {
                    symbol = symbol.substring(9);
                }
                symbol = symbol.toUpperCase();
                break;
            case global:
                // Leaves one lower-case hf_ prefix before an upper-case body: cl becomes hf_CL,
                // while hf_cl is upper-cased to HF_CL and its first HF_ turned back into hf_. The
                // nf_ and znb_ cases follow the same pattern.
                if (!symbol.startsWith("hf_"))
                    symbol = "hf_" + symbol.toUpperCase();
                else
                    symbol = symbol.toUpperCase().replaceFirst("HF_", "hf_");
                break;
            case cff:
            case gn:
                if (!symbol.startsWith("nf_"))
                    symbol = "nf_" + symbol.toUpperCase();
                else
                    symbol = symbol.toUpperCase().replaceFirst("NF_", "nf_");
                break;
            case gi:
                if (!symbol.startsWith("znb_"))
                    symbol = "znb_" + symbol.toUpperCase();
                else
                    symbol = symbol.toUpperCase().replaceFirst("ZNB_", "znb_");
                break;
            case wh:
                // A btc symbol gains btc_ unless it already has it (btcusd becomes btc_btcusd);
                // DINIW in any case is upper-cased; any other symbol without fx_s gains it (usdcny
                // becomes fx_susdcny).
                if (symbol.startsWith("btc")) {
                    if (!symbol.startsWith("btc_"))
                        symbol = "btc_" + symbol;
                } else if (!symbol.startsWith("fx_s") && !symbol.toUpperCase().equals("DINIW")) {
                    symbol = "fx_s" + symbol;
                } else if (symbol.toUpperCase().equals("DINIW")) {
                    symbol = symbol.toUpperCase();
                }
                break;
            default:
                break;
        }
        return symbol;
    }
}
