/*
 * Binds the items of a paged loader (the inherited request) to a RecyclerView through a
 * HeaderFooterAdapter. That adapter calls back into this class as its delegate for item count,
 * view types, ids, holder creation and binding. attachRecyclerView and setDataSource install the
 * adapter on the view, and getDataSource creates a default one on first use. The loader callbacks
 * onProgress, onFailure and onFinished call refreshLayout, which turns the empty view on or off,
 * swaps a multi-span grid for a one-column grid while the list is empty, and then notifies the
 * adapter. cancel and release send detach or attach callbacks to the holders currently on screen.
 */
package adapter;

import com.meituan.robust.ChangeQuickRedirect;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.context.AppContextHolder;
import app.context.Formats;
import app.paging.BaseLoader;
import app.paging.NetworkLoader;
import app.util2.ObjectPathUtils;
import binding.BindingGroup;
import binding.DataBindingInflater;
import binding.ViewBinding;
import cn.com.galvevio.finance.lib_sfbasekit_an.SFDataBind.SFBaseViewHolder;
import headerfooter.HeaderFooterAdapter;
import touch.RecyclerTouchListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

public class PagedRecyclerAdapter extends FileLoader implements HeaderFooterAdapter.HeaderFooterDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder type that createViewHolder builds by reflection through a public single-View
     * constructor. The same class is used for every view type. When it is null or construction
     * fails, a plain SFBaseViewHolder is used instead.
     */
    public Class<? extends RecyclerView.ViewHolder> holderClass;

    /**
     * Item layout that onCreateItem inflates; while it is zero, onCreateItem returns null.
     */
    public int layoutResId;
    /**
     * Final and true, so onCreateItem always gathers the inflater's bindings and wires the style
     * click handlers.
     */
    public final boolean attachClicks  = true;
    /**
     * When false, refreshLayout never enables the empty view or swaps the grid: it always clears
     * emptyEnabled and restores any saved grid.
     */
    public boolean autoSpan            = true;
    public HeaderFooterAdapter dataSource;
    public Listener2 onItemClickListener;
    public RecyclerView recyclerView;
    /**
     * Multi-span grid set aside while the list is empty. It is non-null only while the one-column
     * replacement is installed, and refreshLayout restores and clears it once items appear.
     */
    public GridLayoutManager savedGridLayoutManager;

    public interface Listener2 {

    }

    /**
     * Callback given to the RecyclerTouchListener that attachRecyclerView adds; it keeps a
     * reference to the adapter that created it.
     */
    public static final class Listener implements RecyclerTouchListener.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final PagedRecyclerAdapter this$0;

        public Listener(PagedRecyclerAdapter adapter) {
            this.this$0 = adapter;
        }
    }

    /**
     * Header and footer taps reach here only while an item click listener is set; the listener
     * has no header or footer action, so nothing more happens.
     */
    public final void onHeaderClick() {
    }

    public final void onFooterClick() {
    }

    public PagedRecyclerAdapter(Context context) {
        super(context);
        // touches the shared holder so it is initialised
        AppContextHolder.INSTANCE.getClass();
    }

    /**
     * After the loader's own cancel, each visible SFBaseViewHolder gets onViewDetached. release
     * makes the matching onViewAttached calls.
     */
    @Override
    public void cancel() {
        super.cancel();
        final HashSet<RecyclerView.ViewHolder> holders = this.getVisibleHolders();
        if (ObjectPathUtils.isSetNotEmpty(holders)) {
            for (final RecyclerView.ViewHolder holder : holders) {
                if (holder instanceof SFBaseViewHolder) {
                    ((SFBaseViewHolder)holder).onViewDetached();
                }
            }
        }
    }

    /**
     * Sets click and long-click listeners on the root view of an SFBaseViewHolder; other holder
     * types are left alone. The click listener does nothing.
     */
    public final void setItemListeners(RecyclerView.ViewHolder viewHolder){
        if (viewHolder instanceof SFBaseViewHolder) {
            final SFBaseViewHolder baseViewHolder = (SFBaseViewHolder) viewHolder;
            View.OnClickListener onClickListener = new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                }
            };
            baseViewHolder.rootView.setOnClickListener(onClickListener);
            View.OnLongClickListener l = new View.OnLongClickListener() {

                @Override
                public final boolean onLongClick(View picker) {
                   // Returning false leaves the long press unconsumed, so other handlers still
                   // receive it.
                   return false;
                }
            };
            baseViewHolder.rootView.setOnLongClickListener(l);
        }
    }

    /**
     * viewType is ignored, so every type maps to the same holderClass.
     */
    public final Class<? extends RecyclerView.ViewHolder> getHolderClass(int viewType){
        return holderClass;
    }

    /**
     * Goes through getDataSource, so it creates and installs a default HeaderFooterAdapter when
     * none is set; the same holds for getHeaderView.
     */
    public final View getFooterView(){
        return getDataSource().footerView;
    }

    public final View getHeaderView(){
        return getDataSource().headerView;
    }

    /**
     * Collects the holders of the RecyclerView's current child views, which are the ones laid out
     * now, not every holder the pool owns. The result is empty when no view is attached. If an
     * exception occurs, the walk stops and returns the holders gathered so far; the stack trace is
     * printed only when Formats.isFlagSet is true.
     */
    public final HashSet<RecyclerView.ViewHolder> getVisibleHolders() {
        final HashSet<RecyclerView.ViewHolder> holders = new HashSet<>();
        final RecyclerView view = this.recyclerView;
        if (view != null) {
            try {
                for (int i = 0; i < view.getChildCount(); ++i) {
                    final View child = view.getChildAt(i);
                    if (child != null) {
                        final RecyclerView.ViewHolder childViewHolder = view.getChildViewHolder(child);
                        if (childViewHolder != null) {
                            holders.add(childViewHolder);
                        }
                    }
                }
            }
            catch (final Exception e) {
                if (Formats.isFlagSet()) {
                    e.printStackTrace();
                }
            }
        }
        return holders;
    }

    /**
     * Adds the copy() of each binding in the group to the holder's own binding. Null entries and
     * null copies are skipped, and viewType is not used.
     */
    public final void bindHolderActions(final SFBaseViewHolder holder, final int viewType, final BindingGroup config) {
        if (config != null) {
            final ArrayList<ViewBinding> clicks = config.bindings;
            if (clicks != null && clicks.size() > 0) {
                for (final ViewBinding vc : clicks) {
                    if (vc != null) {
                        final ViewBinding copy = vc.copy();
                        if (copy == null) {
                            continue;
                        }
                        holder.getBinding().addBinding(copy);
                    }
                }
            }
        }
    }

    /**
     * Decides the empty state only when a request exists and is either idle or the data source
     * reports hasEmpty. Example: the view has a 3-span grid, the request is empty, autoSpan is
     * true and emptyLayoutRes is set. Then emptyEnabled becomes true, the 3-span grid is saved and
     * replaced by a 1-span grid, so the empty view has the single column to itself. On a later
     * refresh with items, emptyEnabled is cleared and the 3-span grid is put back.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void refreshLayout() {
        final HeaderFooterAdapter dataSource = this.getDataSource();
        if (this.recyclerView != null && dataSource != null) {
            // While a load is running and hasEmpty is false, the current empty state and layout
            // manager stay as they are.
            if (this.request != null && (!this.request.loading || dataSource.hasEmpty())) {
                if (this.request.isEmpty() && this.autoSpan && (dataSource.emptyLayoutRes != 0 || dataSource.emptyView != null)) {
                    dataSource.emptyEnabled = true;
                    if (this.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        final GridLayoutManager localGridLayoutManager = (GridLayoutManager)this.recyclerView.getLayoutManager();
                        // A grid that already has one span is not saved, so nothing is restored
                        // for it later.
                        if (localGridLayoutManager.getSpanCount() != 1) {
                            this.savedGridLayoutManager = localGridLayoutManager;
                            this.recyclerView.setLayoutManager(new GridLayoutManager(this.getContext2(), 1));
                        }
                    }
                }
                else {
                    dataSource.emptyEnabled = false;
                    if (this.savedGridLayoutManager != null) {
                        this.recyclerView.setLayoutManager(this.savedGridLayoutManager);
                        this.savedGridLayoutManager = null;
                    }
                }
            }
            // RecyclerView throws IllegalStateException if notifyDataSetChanged is called during a
            // layout pass, so in that case the call is posted to run afterwards.
            if (this.recyclerView.isComputingLayout()) {
                this.recyclerView.post(new DataRefreshTask(dataSource));
            }
            else {
                dataSource.notifyDataSetChanged();
            }
        }
    }

    /**
     * Copies the header, footer and empty layout ids and views from the old data source to the new
     * one, but only the values set on the old one; they overwrite the new source's values, and
     * unset old values leave the new source's own. The argument must not be null, because it is
     * dereferenced to store the listener.
     */
    public final void setDataSource(final HeaderFooterAdapter dataSource) {
        if (this.dataSource != null) {
            if (this.dataSource.headerLayoutRes != 0) {
                dataSource.headerLayoutRes = this.dataSource.headerLayoutRes;
            }
            if (this.dataSource.headerView != null) {
                dataSource.headerView = this.dataSource.headerView;
            }
            if (this.dataSource.footerLayoutRes != 0) {
                dataSource.footerLayoutRes = this.dataSource.footerLayoutRes;
            }
            if (this.dataSource.footerView != null) {
                dataSource.footerView = this.dataSource.footerView;
            }
            if (this.dataSource.emptyLayoutRes != 0) {
                dataSource.emptyLayoutRes = this.dataSource.emptyLayoutRes;
            }
            if (this.dataSource.emptyView != null) {
                dataSource.emptyView = this.dataSource.emptyView;
            }
        }
        this.dataSource = dataSource;
        // A weak reference, so the data source does not keep this adapter reachable.
        this.dataSource.listenerRef = new WeakReference<>(this);
        if (this.recyclerView != null) {
            if (this.recyclerView.getAdapter() == null || this.recyclerView.getAdapter() != this.getDataSource()) {
                this.recyclerView.setAdapter(this.getDataSource());
            }
            this.recyclerView.scrollTo(0, 0);
        }
    }

    /**
     * Stores the view, gives it a LinearLayoutManager if it has no layout manager, and installs
     * the current data source field as its adapter. A default data source is not created here.
     * Passing null only clears the stored view.
     */
    public final void attachRecyclerView(final RecyclerView recyclerView) {
        final boolean changed = this.recyclerView != recyclerView;
        this.recyclerView = recyclerView;
        if (recyclerView != null && recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext2()));
        }
        if (this.dataSource != null && recyclerView != null
                && (recyclerView.getAdapter() == null || recyclerView.getAdapter() != this.dataSource)) {
            recyclerView.setAdapter(this.dataSource);
        }
        // Touch and scroll listeners are added only when the view differs from the previous one,
        // so attaching the same view again does not add duplicates.
        if (recyclerView != null && changed) {
            final RecyclerTouchListener touchListener = new RecyclerTouchListener(this.getContext2(), new Listener(this));
            recyclerView.addOnItemTouchListener(touchListener);
            final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrollStateChanged(final RecyclerView recyclerView, final int state) {
                }

                @Override
                public final void onScrolled(final RecyclerView recyclerView, final int x, final int y) {
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Counts only the request's items, and returns zero before any request exists.
     */
    @Override
    public final int getItemCount(final HeaderFooterAdapter adapter) {
        return (this.request != null) ? this.request.getItemCount() : 0;
    }

    /**
     * Inflates layoutResId through DataBindingInflater, which records the views' bindings and
     * style attribute specs. It then builds the holder and sets its root listeners. For an
     * SFBaseViewHolder, it puts the recorded bindings into a new BindingGroup, adds a ClickHandler
     * to each view named by a style spec, and copies the group into the holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItem(int viewType, ViewGroup parent) {
        int layoutResId = 0;
        // there is no per-type lookup here; fails fast if one is reported
        if (ObjectPathUtils.isListNotEmpty(null)) {
            throw null;
        }
        layoutResId = this.getLayoutResId();
        if (layoutResId != 0) {
            final Context context = parent.getContext();
            final DataBindingInflater container = new DataBindingInflater(context);
            final View inflate = container.inflater.inflate(layoutResId, parent, false);
            RecyclerView.ViewHolder result = this.createViewHolder(inflate, viewType);
            this.setItemListeners(result);
            if (result instanceof SFBaseViewHolder) {
                BindingGroup config = null;
                // config always starts null here, so every created holder gets its own new group.
                if (config == null) {
                    config = new BindingGroup();
                }
                if (this.attachClicks) {
                    final ArrayList<ViewBinding> bindings = container.bindings;
                    if (bindings != null && bindings.size() > 0) {
                        for (final ViewBinding vc : bindings) {
                            config.addBinding(vc);
                        }
                    }
                    final ArrayList<DataBindingInflater.AttrSpec> styles = container.styleAttrs;
                    if (!ObjectPathUtils.isListEmpty(styles) && inflate != null) {
                        for (final DataBindingInflater.AttrSpec ai : styles) {
                            // Each spec's resId must exist in the inflated layout, because the
                            // button found here is used without a null check.
                            final View button = inflate.findViewById(ai.resId);
                            button.setOnClickListener(new ClickHandler(this, inflate, ai, 0));
                        }
                    }
                }
                this.bindHolderActions((SFBaseViewHolder) result, viewType, config);
            }
            return result;
        }

        return null;
    }

    /**
     * Binds only SFBaseViewHolder instances, and request must be non-null. A position at or beyond
     * the request's item count is skipped, so that holder keeps the data it had before. The item
     * is stored as the holder's tag before bindData runs.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        RecyclerView.ViewHolder b = viewHolder;
        int position1 = position;
        if (b instanceof SFBaseViewHolder) {
            if (this.request.getItemCount() > position1) {
                SFBaseViewHolder baseVh = (SFBaseViewHolder)b;
                Object item = this.request.getItems().get(position1);
                baseVh.setTag(item);
                baseVh.bindData(item);
            }
        }
    }

    @Override
    public int getItemViewType(HeaderFooterAdapter dataSource, int position){
        // there is no per-type lookup here; fails fast if one is reported
        if (ObjectPathUtils.isNotEmptyString(null) && ObjectPathUtils.isListNotEmpty(null)
                && ObjectPathUtils.getValue(this.request.getItem(position), "", null) != null) {
            throw null;
        }
        // The type always comes from the data source's fallback.
        return dataSource.getFallbackViewType(position);
    }

    /**
     * Sends onViewAttached to each visible SFBaseViewHolder, the reverse of what cancel sends.
     */
    @Override
    public final void release() {
        HashSet<RecyclerView.ViewHolder> holders = this.getVisibleHolders();
        if (ObjectPathUtils.isSetNotEmpty(holders)) {
            for (RecyclerView.ViewHolder holder : holders) {
                if (holder instanceof SFBaseViewHolder) {
                    ((SFBaseViewHolder)holder).onViewAttached();
                }
            }
        }
    }

    @Override
    public final void onFinished(final BaseLoader loader) {
        super.onFinished(loader);
        // A finished load that has items and no reload flag causes no refresh here.
        if (this.request != null && (this.request.needsReload || this.request.isEmpty())) {
            this.refreshLayout();
        }
    }

    /**
     * getConstructor finds only public constructors. If the constructor is missing or throws, the
     * stack trace is printed and a plain SFBaseViewHolder is returned, so the result is never
     * null.
     */
    public final RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (this.getHolderClass(viewType) != null) {
            try {
                vh = (RecyclerView.ViewHolder)this.getHolderClass(viewType).getConstructor(new Class[]{View.class}).newInstance(new Object[]{view});
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return vh == null ? new SFBaseViewHolder(view) : vh;
    }

    /**
     * Creates the data source on first use through setDataSource, so the new one also gets this
     * adapter as listener and is set on any attached view.
     */
    public final HeaderFooterAdapter getDataSource() {
        if(dataSource==null) {
           setDataSource(new HeaderFooterAdapter());
        }
        return dataSource;
    }

    /**
     * Not final, so a subclass can supply the item layout by overriding it.
     */
    public int getLayoutResId() {
        return layoutResId;
    }

    @Override
    public final void onProgress(final NetworkLoader loader, final long progress) {
        super.onProgress(loader, progress);
        // Refreshes on every progress report, so the empty state follows the data as pages arrive.
        this.refreshLayout();
    }

    @Override
    public final void onFailure(final NetworkLoader loader, final IOException error) {
        super.onFailure(loader, error);
        // Refreshes after a failure too, so an empty request can show the empty view.
        this.refreshLayout();
    }

    @Override public final void onCreateEmpty(){}

    @Override public final void onBindEmpty(){}

    @Override public final void onCreateHeader(){}

    /**
     * Not final, unlike the other hooks, so a subclass can bind the header; onBindFooter is open
     * in the same way.
     */
    @Override public void onBindHeader(RecyclerView.ViewHolder header){}

    @Override public final void onCreateFooter(){}

    @Override public void onBindFooter(RecyclerView.ViewHolder footer){}

    @Override public final void onBindComplete(){}

    /**
     * Item ids always come from the data source's fallback.
     */
    @Override public final long getItemId(HeaderFooterAdapter dataSource, int position) {
        return dataSource.getFallbackItemId(position);
    }
}
