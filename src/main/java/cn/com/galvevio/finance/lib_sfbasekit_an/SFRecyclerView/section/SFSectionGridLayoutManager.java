package cn.com.galvevio.finance.lib_sfbasekit_an.SFRecyclerView.section;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import stickyheader.SectionDecoration;
import stickyheader.StickyHeaderHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Grid manager that keeps a floating section header in step with layout and with each non-zero
 * return from o0 and q0. Each method first offers the call to PatchProxy, and a supported result
 * replaces the whole body.
 */
public class SFSectionGridLayoutManager extends GridLayoutManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public StickyHeaderHelper stickyHelper;
    public SectionDecoration sectionDecoration;

    protected SFSectionGridLayoutManager() {
        super(0);
    }

    @Override
    public final void b0(RecyclerView.s_2 recycler, RecyclerView.x state) {
        if (PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, "9e006ed083901d6d3bad8c1b0bea9df2", new Class[]{RecyclerView.s_2.class, RecyclerView.x.class}, Void.TYPE).isSupported) {
            return;
        }
        super.b0(recycler, state);
        prepareStickyHeaders();
        //刷新悬浮headerView
        if (stickyHelper != null && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e4b5415b8ad2f4a9bc641c80a4dfed19", new Class[0], Void.TYPE).isSupported) {
            stickyHelper.setOrientation(p);
            stickyHelper.updateStickyHeader(N0(), getHeaderViews(), sectionDecoration, K0() == 0);
        }
    }

    private void prepareStickyHeaders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "481fb24002b361f2765f534a4238a8ec", new Class[0], Void.TYPE).isSupported)
            return;
        throw null;
    }

    /**
     * Returns -1 while no helper exists, that is, before O has assigned one.
     */
    public final int getStickyPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ac3da9ab40de7e32dbac9ae000840a30", new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return stickyHelper != null ? stickyHelper.stickyPosition : -1;
    }


    @Override
    public final void O(RecyclerView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "f4feedb0d58a9ca5435ae346f0ca567d", new Class[]{RecyclerView.class}, Void.TYPE).isSupported)
            return;
        // Both fields stay null until this runs, which is why every other method checks
        // stickyHelper first.
        sectionDecoration = new SectionDecoration(view);
        stickyHelper = new StickyHeaderHelper(view);
        throw null;
    }


    @Override
    public final void P(RecyclerView view, RecyclerView.s_2 recycler) {
        if (PatchProxy.proxy(new Object[]{view, recycler}, this, changeQuickRedirect, false, "7de181cf180da2273ff89ff4b09f5ca9", new Class[]{RecyclerView.class, RecyclerView.s_2.class}, Void.TYPE).isSupported)
            return;
        // When O never ran, the helper is null and there is nothing to release.
        if (stickyHelper != null) {
            stickyHelper.release();
        }
    }


    @Override
    public final void i0(RecyclerView.s_2 state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, "64c94a51d8f8e20678e753bc2f28945a", new Class[]{RecyclerView.s_2.class}, Void.TYPE).isSupported)
            return;
        super.i0(state);
        if (stickyHelper != null) {
            // The helper is told only after super.i0 has finished, so it sees the completed pass.
            stickyHelper.afterLayout();
        }
    }


    @Override
    public final int o0(int dx, RecyclerView.s_2 recycler, RecyclerView.x state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dx), recycler, state}, this, changeQuickRedirect, false, "ae725c433207add85d6e2fb3c6b71172", new Class[]{Integer.TYPE, RecyclerView.s_2.class, RecyclerView.x.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int scrolled = super.o0(dx, recycler, state);
        // The header is refreshed only when super returns a non-zero amount, so a zero result
        // skips the header rebuild.
        if (Math.abs(scrolled) > 0 && stickyHelper != null) {
            stickyHelper.updateStickyHeader(N0(), getHeaderViews(), sectionDecoration, K0() == 0);
        }
        return scrolled;
    }

    @Override
    public final void p0(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "c0ac8ba31bd0d18d3384d6f8d8b55c2c", new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        d1(position);
    }


    @Override
    public final int q0(int dy, RecyclerView.s_2 recycler, RecyclerView.x state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dy), recycler, state}, this, changeQuickRedirect, false, "322ab27f834e16cb2f422d92f1aa95d8", new Class[]{Integer.TYPE, RecyclerView.s_2.class, RecyclerView.x.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int scrolled = super.q0(dy, recycler, state);
        if (Math.abs(scrolled) > 0 && stickyHelper != null) {
            stickyHelper.updateStickyHeader(N0(), getHeaderViews(), sectionDecoration, K0() == 0);
        }
        return scrolled;
    }

    public final Map<Integer, View> getHeaderViews() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "064f9703a004be76bd23a6e831e15d2c", new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // A fresh map is built on each call, and LinkedHashMap keeps insertion order for the
        // helper. It stays empty when v() is zero or less.
        LinkedHashMap<Integer, View> headerMap = new LinkedHashMap<>();
        if (v() > 0) {
            View firstView = u(0);
            if (firstView != null) {
                RecyclerView.m_2.E(firstView);
            }
            throw null;
        }
        return headerMap;
    }
}
