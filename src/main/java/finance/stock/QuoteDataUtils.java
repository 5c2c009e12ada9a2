/*
 * Turns raw trade-detail payloads into lists of string maps keyed by index, time, price, vol, id
 * and related fields. buildQuoteList accepts pipe-delimited strings or ready-made maps, rescales
 * volume according to the stock's market, and drops rows whose id was already seen.
 * parseDetailString splits one comma-separated snapshot into price and volume rows that share a
 * single time. Neither method keeps state between calls, and the sortKey that buildQuoteList
 * writes is what SortKeyComparator reads.
 */
package finance.stock;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import app.util2.NumberParser;
import app.util2.ObjectPathUtils;
import network.ConnectionManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class QuoteDataUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QuoteDataUtils() {
    }

    /**
     * Rows keep their input order. A row is skipped if it is a string with fewer than four pipe
     * fields, or if it repeats a non-empty id already taken.
     */
    public static List buildQuoteList(SFStockObject sFStockObject, List rawList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rawList, sFStockObject}, (Object)null, changeQuickRedirect, true, "df4780d4a1288ba2dac22f8f20db0edd", new Class[]{List.class, SFStockObject.class}, List.class);
        if (proxyResult.isSupported) {
            return (List)proxyResult.result;
        } else {
            MarketType mktType = sFStockObject.getStockType();
            String symbol = sFStockObject.getSymbol();
            // Volume divisor by market. cb and rp use 1 only when the connection is up, details
            // are being viewed and the symbol does not start with sz; otherwise they use 10. cn
            // uses 100, and every other market keeps 1, which leaves volume untouched.
            int adjustVolume = 1;
            if (mktType == MarketType.cb || mktType == MarketType.rp) {
                if (ConnectionManager.instance.isConnected() && sFStockObject.isViewDetails && !symbol.startsWith("sz")) {
                    adjustVolume = 1;
                } else {
                    adjustVolume = 10;
                }
            } else if (mktType == MarketType.cn) {
                adjustVolume = 100;
            }

            List dataList = new ArrayList(rawList.size());
            List ids = new ArrayList();

            for(int i = 0; i < rawList.size(); ++i) {
                Object obj = rawList.get(i);
                Map map = new HashMap();
                if (obj instanceof String) {
                    // Pipe fields by position: 0 index, 1 time, 2 price, 3 vol, 7 state, 9 id.
                    // Fields 4 to 6 and 8 are ignored.
                    String[] arr = ((String)obj).split("\\|");
                    if (arr.length < 4) {
                        continue;
                    }

                    map.put("index", arr[0]);
                    String time = arr[1];
                    map.put("time", time);
                    map.put("price", arr[2]);
                    String vol = arr[3];
                    double oldVol = NumberParser.toDouble(vol);
                    // Only positive volumes are divided, and the result is the text of a double:
                    // with divisor 100, "12300" becomes "123.0". Values that parse to zero or less
                    // keep their original text.
                    if (oldVol > 0.0 && adjustVolume != 1) {
                        vol = "" + oldVol / (double)adjustVolume;
                    }

                    map.put("vol", vol);
                    if (arr.length > 7) {
                        String state = arr[7];
                        // State is normalised to s, b or n: numeric code 0 maps to s, 2 maps to b,
                        // and any other number maps to n.
                        if (!state.equals("s") && !state.equals("b") && !state.equals("n")) {
                            if (NumberParser.toInt(state) == 0) {
                                state = "s";
                            } else if (NumberParser.toInt(state) == 2) {
                                state = "b";
                            } else {
                                state = "n";
                            }
                        }

                        map.put("state", state);
                    }

                    // Without a tenth field, the id falls back to the index, so deduplication then
                    // works on index values.
                    if (arr.length > 9) {
                        map.put("id", arr[9]);
                    } else {
                        map.put("id", arr[0]);
                    }

                    String sortKey = (String)map.get("index");
                    // When isScience and isScienceLateTrade both hold, the time with colons and
                    // dots removed is put in front of the index. For example, time 15:05:00 and
                    // index 12 give sortKey 150500.12, so rows order by time first when compared
                    // numerically.
                    if (sFStockObject.isScience() && sFStockObject.isScienceLateTrade() && ObjectPathUtils.isNotEmptyString(time)) {
                        sortKey = time.replace(":", "").replace(".", "") + "." + sortKey;
                    }

                    map.put("sortKey", sortKey);
                } else if (obj instanceof Map) {
                    // Map rows are copied into a new map, so the caller's map is not changed.
                    // Their vol gets the same rescaling and their time is rewritten as a string,
                    // but no sortKey is added.
                    map.putAll((Map)obj);
                    String vol = ObjectPathUtils.getString(obj, "vol");
                    double oldVol = NumberParser.toDouble(vol);
                    if (oldVol > 0.0 && adjustVolume != 1) {
                        vol = "" + oldVol / (double)adjustVolume;
                    }

                    map.put("vol", vol);
                    map.put("time", ObjectPathUtils.getString(obj, "time"));
                }

                // The first occurrence of an id wins; ids is a List, so each check scans every id
                // seen so far.
                String id = ObjectPathUtils.getString(map, "id");
                if (ObjectPathUtils.isNotEmptyString(id)) {
                    if (ids.contains(id)) {
                        continue;
                    }

                    ids.add(id);
                }

                dataList.add(map);
            }

            return dataList;
        }
    }

    /**
     * Splits a comma-separated snapshot. Segment 0 is the time. Segment 1 is a market status
     * unless it contains a pipe, and segment 2 is a starting index unless it contains a pipe.
     * Every segment from 1 on that contains a pipe becomes a price|vol row.
     */
    public static List<Map<String, String>> parseDetailString(String detailStr, SFStockObject sFStockObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{detailStr, sFStockObject}, (Object)null, changeQuickRedirect, true, "4abcfe40ad06744a401bf14fbf46102e", new Class[]{String.class, SFStockObject.class}, List.class);
        if (proxyResult.isSupported) {
            return (List)proxyResult.result;
        } else {
            List dataList = new ArrayList();
            if (ObjectPathUtils.isNotEmptyString(detailStr)) {
                String[] temp = detailStr.split(",");
                if (temp.length > 1) {
                    String time = temp[0];
                    String marketStatus = temp[1];
                    String index0 = null;
                    // 第二段含 "|" 时是成交数据而不是市场状态
                    if (ObjectPathUtils.isNotEmptyString(marketStatus) && marketStatus.split("\\|").length > 1) {
                        marketStatus = null;
                    }

                    if (temp.length > 2) {
                        String third = temp[2];
                        if (!ObjectPathUtils.isNotEmptyString(third) || third.split("\\|").length <= 1) {
                            index0 = third;
                        }
                    }

                    // Worked example: "0930,open,100,10.5|200,10.6|300" gives time 0930, status
                    // open and start index 100. The segments open and 100 have no pipe and are
                    // skipped. 10.5|200 becomes id 100, 10.6|300 becomes id 101, and the list ends
                    // as [101, 100].
                    int count = 0;
                    for(int index = 1; index < temp.length; ++index) {
                        String[] str_array = temp[index].split("\\|");
                        if (str_array.length > 1) {
                            Map map = new HashMap();
                            map.put("price", str_array[0]);
                            map.put("vol", str_array[1]);
                            map.put("time", time);
                            if (ObjectPathUtils.isNotEmptyString(marketStatus)) {
                                map.put("marketStatus", marketStatus);
                            }

                            if (ObjectPathUtils.isNotEmptyString(index0)) {
                                // Each row after the first gets an index derived from the previous
                                // one plus one.
                                if (count > 0) {
                                    int indexInt = NumberParser.toInt(index0);
                                    index0 = String.valueOf(indexInt + 1);
                                }

                                map.put("id", index0);
                                map.put("index", index0);
                            }

                            // After the first row, each new row is inserted at the front, so the
                            // output runs in reverse of the segment order.
                            if (dataList.size() > 0) {
                                dataList.add(0, map);
                            } else {
                                dataList.add(map);
                            }
                            count++;
                        }
                    }
                }
            }

            return dataList;
        }
    }
}
