/*
 * Shared debug state for the listener dump: a repeating timer, the counter used in dump log tags,
 * and LifecycleEntry, a record of one registered listener with a readable owner label.
 */
package app.debug;

import androidx.lifecycle.LifecycleOwner;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import app.support.RepeatingTimer;

import app.util2.ObjectPathUtils;

import androidx.fragment.app.Fragment;

/**
 * 行情监听调试状态：记录 dump 次数，{@link LifecycleEntry} 描述一条已注册的监听。
 */
public final class WatchRegistry {

    public static final RepeatingTimer sTracker = new RepeatingTimer();

    /**
     * Incremented by QuotesWatchDumper at the start of each run and appended to its log tags.
     */
    public static int dumpCount = 0;

     public static final class LifecycleEntry {
        public Object owner;
        public LifecycleOwner lifecycleOwner;
        public Object listener;
        public SFStockObject stockObject;
        /**
         * Grouping label used by QuotesWatchDumper; it is written only by setLifecycleOwner.
         */
        public transient String ownerTag;

        public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
            this.ownerTag = String.valueOf(calcStrValue(lifecycleOwner));
        }

        /** FragmentViewLifecycleOwner 以其所属 Fragment 描述，其余直接取字符串。 */
        private static String calcStrValue(LifecycleOwner lifecycleOwner) {
            // A Fragment view lifecycle owner is described by the Fragment in its mFragment field,
            // so listeners bound to a fragment's view group together with that fragment. Null and
            // any other owner fall back to String.valueOf.
            if (!(null != lifecycleOwner && lifecycleOwner.getClass().getSimpleName().equals("FragmentViewLifecycleOwner"))) {
                return String.valueOf(lifecycleOwner);
            }

            Fragment fragment = (Fragment) ObjectPathUtils.resolve(lifecycleOwner, "mFragment");
            return String.valueOf(fragment);
        }

        @Override
        public String toString() {
            SFStockObject stockObject = this.stockObject;
            // Expects stockObject to be set. The hashCode tells apart separate objects with the
            // same symbol, and the trailing blank lines separate entries in the log.
            return "stockObject:" + stockObject.getStockType() + ":" + stockObject.fmtSymbol() + ":" + stockObject.title() + ",@" + stockObject.hashCode()
                    + ",listener:" + listener +"\n\n";
        }
    }

}
