/*
 * Base record for one chart bar: price and volume values, date and time strings, a few indicator
 * holders, and Calendar values derived lazily from the strings. The date and time getters
 * normalize the raw strings. The Calendar getters build on those normalized forms and cache the
 * result, and setDate and setTime drop the caches that depend on them so the next read reparses.
 * Each non-trivial getter first calls Robust's PatchProxy and, when a patch reports it is
 * supported, returns the patched result instead of running the body.
 */
package cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart2.ChartDataHelper;

import java.util.Calendar;

import app.util2.DateUtils;
import app.util2.ObjectPathUtils;

@Keep
public class SFStockChartItemProperty {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Plain numeric values default to 0.0 until set, and their getters apply no conversion.
     */
    double open;
    double close;
    double high;
    double low;
    double volume;
    double amount;
    double openInterest;
    String date;
    String time;// HH:mm:ss
    SFStockChartTechModel.TechQuintValues nts;
    SFStockChartTechModel.TechSextEValues macd;
    SFStockChartTechModel.TechFifteenValues rsi;
    SFStockChartTechModel.TechSingleCValue largeNetVol;// 大单
    SFStockChartTechModel.TechPointWithExtras simulateBS;
    /**
     * Caches filled by the Calendar getters; each stays null until a getter parses a non-empty
     * source string.
     */
    Calendar dateCalendar;
    Calendar timeCalendar;
    Calendar dateTimeCalendar;
    // 默认设置为ChartDataHelper.invalidValue
    int pridaRenDataIndex = ChartDataHelper.invalidValue;

    public double getAmount() {
        return amount;
    }

    public double getClose() {
        return close;
    }

    public String getDate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d3aac1d52d309c6ff8b6153a29ed92cf", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Trims an ISO-style value of the form yyyy-MM-ddTHH:mm:ss to its first ten characters,
        // yyyy-MM-dd, and writes the trimmed form back so later calls skip the work; values
        // without a T, or ten characters or shorter, pass through unchanged.
        String date = this.date;
        if (ObjectPathUtils.isNotEmptyString(date)
                && date.contains("T") && date.length() > 10) {
            date = date.substring(0, 10);
            this.date = date;
        }
        return date;
    }

    public Calendar getDateCalendar() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "74d293380141b5e9237e7ee96fff6851", new Class[0], Calendar.class);
        if (proxy.isSupported) {
            return (Calendar) proxy.result;
        }
        // Reads through getDate rather than the field, so a date carrying a T suffix is trimmed
        // before it is parsed with yyyy-MM-dd.
        if (dateCalendar == null && ObjectPathUtils.isNotEmptyString(getDate())) {
            dateCalendar = DateUtils.parseCalendar(getDate(), "yyyy-MM-dd");
        }
        return dateCalendar;
    }

    public Calendar getDateTimeCalendar() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9925b22d5b0725a3002a4e0bfa1d9d68", new Class[0], Calendar.class);
        if (proxy.isSupported) {
            return (Calendar) proxy.result;
        }
        // Picks the most complete pattern available: date and time joined by a space as yyyy-MM-dd
        // HH:mm:ss, else the date alone, else the time alone. If both are empty nothing is cached,
        // the method returns null, and the checks run again on the next call.
        if (dateTimeCalendar == null) {
            if (ObjectPathUtils.isNotEmptyString(getDate())
                    && ObjectPathUtils.isNotEmptyString(getTime())) {
                dateTimeCalendar = DateUtils.parseCalendar(String.format("%s %s", getDate(), getTime()), "yyyy-MM-dd HH:mm:ss");
            } else if (ObjectPathUtils.isNotEmptyString(getDate())) {
                dateTimeCalendar = DateUtils.parseCalendar(getDate(), "yyyy-MM-dd");
            } else if (ObjectPathUtils.isNotEmptyString(getTime())) {
                dateTimeCalendar = DateUtils.parseCalendar(getTime(), "HH:mm:ss");
            }
        }
        return dateTimeCalendar;
    }

    public double getHigh() {
        return high;
    }

    public SFStockChartTechModel.TechSingleCValue getLargeNetVol() {
        return largeNetVol;
    }

    public double getLow() {
        return low;
    }

    public SFStockChartTechModel.TechSextEValues getMacd() {
        return macd;
    }

    public SFStockChartTechModel.TechQuintValues getNts() {
        return nts;
    }

    public double getOpen() {
        return open;
    }

    public double getOpenInterest() {
        return openInterest;
    }

    public SFStockChartTechModel.TechFifteenValues getRsi() {
        return rsi;
    }

    public SFStockChartTechModel.TechPointWithExtras getSimulateBS() {
        return simulateBS;
    }

    public String getTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "77644439d0b15bf04054cf209c89ad79", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Pads a five-character time such as 09:30 to 09:30:00 so it matches the HH:mm:ss pattern
        // used by the Calendar getters; the padded value replaces the stored field.
        if (ObjectPathUtils.isNotEmptyString(time) && time.length() == 5) {
            time = String.format("%s:00", time);
        }
        return time;
    }

    public Calendar getTimeCalendar() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1eb05ca242c7ac6bc41761e577ff4111", new Class[0], Calendar.class);
        if (proxy.isSupported) {
            return (Calendar) proxy.result;
        }
        // Parses the padded form returned by getTime; only setTime clears this cache.
        if (timeCalendar == null && ObjectPathUtils.isNotEmptyString(getTime())) {
            timeCalendar = DateUtils.parseCalendar(getTime(), "HH:mm:ss");
        }
        return timeCalendar;
    }

    public int getPridaRenDataIndex() {
        return pridaRenDataIndex;
    }

    public double getVolume() {
        return volume;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setClose(double close) {
        this.close = close;
    }

    /**
     * Clears both Calendars derived from the date so the next getter reparses; timeCalendar does
     * not read the date and is kept.
     */
    public void setDate(String date) {
        this.date = date;
        if (dateCalendar != null) {
            dateCalendar = null;
        }
        if (dateTimeCalendar != null) {
            dateTimeCalendar = null;
        }
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public void setLargeNetVol(SFStockChartTechModel.TechSingleCValue largeNetVol) {
        this.largeNetVol = largeNetVol;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public void setMacd(SFStockChartTechModel.TechSextEValues macd) {
        this.macd = macd;
    }

    public void setNts(SFStockChartTechModel.TechQuintValues nts) {
        this.nts = nts;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public void setOpenInterest(double openInterest) {
        this.openInterest = openInterest;
    }

    public void setRsi(SFStockChartTechModel.TechFifteenValues rsi) {
        this.rsi = rsi;
    }

    public void setSimulateBS(SFStockChartTechModel.TechPointWithExtras simulateBS) {
        this.simulateBS = simulateBS;
    }

    /**
     * Clears the two time-derived Calendars; dateCalendar does not read the time and is kept.
     */
    public void setTime(String time) {
        this.time = time;
        if (timeCalendar != null) {
            timeCalendar = null;
        }
        if (dateTimeCalendar != null) {
            dateTimeCalendar = null;
        }
    }

    public void setPridaRenDataIndex(int pridaRenDataIndex) {
        this.pridaRenDataIndex = pridaRenDataIndex;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
