/*
 * Holds one dated record made of four float values and a date string, plus a Calendar parsed
 * lazily from that string. The Calendar getter first asks Robust's PatchProxy whether a hot patch
 * replaces it and returns the patched result if so. Otherwise it parses the yyyy-MM-dd string on
 * first use and caches the Calendar for later calls.
 */
package cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;

import app.util2.DateUtils;
import app.util2.ObjectPathUtils;

@Keep
public class SFStockChartFuquanProperty {
    public static ChangeQuickRedirect changeQuickRedirect;
    String d;
    float u;
    float f;
    float c;
    float s;
    Calendar dateCalendar;

    public float getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public Calendar getDateCalendar() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8343d47e68bccba326b49f15e7ab9ac1", new Class[0], Calendar.class);
        if (proxy.isSupported) {
            return (Calendar) proxy.result;
        }
        // Parsing runs only while no Calendar is cached and the date is non-empty; setD never
        // clears dateCalendar, so the first parsed value is the one kept.
        if (dateCalendar == null && ObjectPathUtils.isNotEmptyString(d)) {
            dateCalendar = DateUtils.parseCalendar(d, "yyyy-MM-dd");
        }
        return dateCalendar;
    }

    public float getF() {
        return f;
    }

    public float getS() {
        return s;
    }

    public float getU() {
        return u;
    }

    public void setC(float c) {
        this.c = c;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setF(float f) {
        this.f = f;
    }

    public void setS(float s) {
        this.s = s;
    }

    public void setU(float u) {
        this.u = u;
    }
}
