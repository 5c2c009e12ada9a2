/*
 * Routes a click on a list widget to one of three handlers chosen by type: 0 is an item click in a
 * paged adapter, 1 is an item click in an item delegate, and any other value toggles a secondary
 * chart indicator in an indicator dialog. For item clicks, the clicked row's adapter position is
 * found and mapped to a data index. The bound value is then resolved from that row's data with the
 * attribute's path expression and handed on with the event. Each branch first offers the call to
 * the patch proxy and runs its own body only when the proxy does not report it handled.
 */
package adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.galvevio.finance.lib_sfbasekit_an.SFRecyclerView.section.SFSectionGridLayoutManager;
import cn.com.galvevio.finance.lib_sfbasekit_an.SFRecyclerView.section.SFSectionLinearLayoutManager;
import cn.com.galvevio.finance.stockchart.ui.component.dialog.adapter.AttachTechDialogAdapter;
import cn.com.galvevio.finance.stockchart.ui.component.dialog.dialog.BaseTechDialogFragment;

import binding.DataBindingInflater;
import app.chartutil.KLineTypeChecks;
import app.chartutil.MmkvCache;
import app.data.IndicatorConfig;
import app.hq.chartstat.ChartTracker;
import app.util2.ObjectPathUtils;
import app.util2.ToastUtils;
import app.chart2.IndicatorType;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.List;

/**
 * 通用的表项控件点击事件监听器
 */
public final class ClickHandler implements View.OnClickListener {
    
    /**
     * Selects the branch in onClick; 0 and 1 are item clicks, and every other value is the
     * indicator toggle.
     */
    public final int type;
    /**
     * Cast in onClick to the adapter, delegate or indicator dialog adapter that matches type; arg1
     * and arg2 are cast per branch in the same way, as item view and attribute spec or as
     * indicator and view holder.
     */
    public final Object target;
    public final Object arg1;
    public final Object arg2;
	
    public ClickHandler(Object target, Object arg1, Object arg2, int type) {
        this.type = type;
	    this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
	
	@Override
	public final void onClick(View v) {
    	int typ = this.type;
        Object arg1 = this.arg1;
        Object arg2 = this.arg2;
        Object tgt = this.target;
		switch (typ) {
            case 0: {
				PagedRecyclerAdapter _this = (PagedRecyclerAdapter) tgt;
				View item = (View) arg1;
				DataBindingInflater.AttrSpec spec = (DataBindingInflater.AttrSpec) arg2;
				
				// The body below runs only when the patch proxy does not report this call as
				// handled; the same guard opens every branch.
				if (!PatchProxy.proxy(new Object[]{item, spec, v}, _this, PagedRecyclerAdapter.changeQuickRedirect, false,
						"815b2887a1d1ab1a53b3c58b5ae35ddb",
						new Class[]{View.class, DataBindingInflater.AttrSpec.class, View.class},
						void.class).isSupported) {
					int position;
					// 不在列表中的表项视图，其位置由布局管理器给出
					if (item.getLayoutParams() instanceof FrameLayout.LayoutParams) {
						// Only the two section layout managers can report a sticky position; with
						// any other manager, position stays -1 and the click is ignored below.
						RecyclerView.LayoutManager manager = _this.recyclerView.getLayoutManager();
						if (manager instanceof SFSectionLinearLayoutManager) {
							position = ((SFSectionLinearLayoutManager) manager).getStickyPosition();
						} else if (manager instanceof SFSectionGridLayoutManager) {
							position = ((SFSectionGridLayoutManager) manager).getStickyPosition();
						} else {
							position = -1;
						}
					} else {
						// A view that is a normal RecyclerView child reports its own bound
						// position, which is -1 when the row has none.
						position = ((RecyclerView.LayoutParams) item.getLayoutParams()).getBindingAdapterPosition();
					}
					if (position != -1) {
						// getDataPosition maps the adapter position to an index into the request's
						// items; that index, not the adapter position, is what gets passed on.
						int index = _this.getDataSource().getDataPosition(position);
						Object data = _this.request.getItems().get(index);
						String dataKey = spec.expression;
						// A null or empty expression passes the whole item; otherwise
						// ObjectPathUtils resolves the path against the item.
						Object value = !TextUtils.isEmpty(dataKey) ? ObjectPathUtils.resolve(data, dataKey) : data;
						// The click is delivered only through this proxy call, with view,
						// attribute name, value and data index; its result is not checked and no
						// local handler follows.
						PatchProxy.proxy(new Object[]{v, spec.name, value, new Integer(index)}, _this,
								PagedRecyclerAdapter.changeQuickRedirect, false, "b2b77d08279fdbbc42cae6fb825224d7",
								new Class[]{View.class, String.class, Object.class, int.class}, void.class);
					}
				}
				
				break;
			}
            case 1: {
				BaseItemDelegate _this1 = (BaseItemDelegate) tgt;
				View item = (View) arg1;
				DataBindingInflater.AttrSpec spec = (DataBindingInflater.AttrSpec) arg2;
				
				if (!PatchProxy.proxy(new Object[]{item, spec, v}, _this1, BaseItemDelegate.changeQuickRedirect, false,
						"43a4c202717e597dc059161d94a46450",
						new Class[]{View.class, DataBindingInflater.AttrSpec.class, View.class},
						void.class).isSupported) {
					int position;
					// Same position lookup as type 0, except that a missing host adapter also
					// yields -1.
					if (item.getLayoutParams() instanceof FrameLayout.LayoutParams) {
						PagedRecyclerAdapter adapter = _this1.getHost();
						if (adapter != null) {
							RecyclerView.LayoutManager manager = adapter.recyclerView.getLayoutManager();
							if (manager instanceof SFSectionLinearLayoutManager) {
								position = ((SFSectionLinearLayoutManager) manager).getStickyPosition();
							} else if (manager instanceof SFSectionGridLayoutManager) {
								position = ((SFSectionGridLayoutManager) manager).getStickyPosition();
							} else {
								position = -1;
							}
						} else {
							position = -1;
						}
					} else {
						position = ((RecyclerView.LayoutParams) item.getLayoutParams()).getBindingAdapterPosition();
					}
					if (position != -1) {
						int index = _this1.getHost().getDataSource().getDataPosition(position);
						Object data;
						// With no request, data is null, and that null is what gets resolved or
						// passed on.
						if (_this1.getHost().request != null) {
							data = _this1.getHost().request.getItem(index);
						} else {
							data = null;
						}
						String dataKey = spec.expression;
						Object value = !TextUtils.isEmpty(dataKey) ? ObjectPathUtils.resolve(data, dataKey) : data;
						if (!PatchProxy.proxy(new Object[]{v, spec.name, value, new Integer(index)}, _this1,
								BaseItemDelegate.changeQuickRedirect, false, "d297ba8c8f044d33bc18dc9029b52de6",
								new Class[]{View.class, String.class, Object.class, int.class}, void.class).isSupported) {
							_this1.getHost();
						}
					}
				}
				break;
			}
			default: {
				AttachTechDialogAdapter _this2 = (AttachTechDialogAdapter) tgt;
				IndicatorType indicator = (IndicatorType) arg1;
				AttachTechDialogAdapter.IndexViewHolder holder = (AttachTechDialogAdapter.IndexViewHolder) arg2;
				
				if (!PatchProxy.proxy(new Object[]{indicator, holder, v}, _this2,
						AttachTechDialogAdapter.changeQuickRedirect, false, "62d7ffd68c884aed6476a307708cbcd3",
						new Class[]{IndicatorType.class, AttachTechDialogAdapter.IndexViewHolder.class, View.class},
						void.class).isSupported) {
					// selectedTechs is an ordered list that can hold the same indicator more than
					// once, so membership, counting and removal all deal with repeats.
					boolean contains = _this2.selectedTechs.contains(indicator);
					final BaseTechDialogFragment dialog = _this2.dialog;
					if (contains) {
						int count = 0;
						for (IndicatorType indicator2 : _this2.selectedTechs) {
							if (indicator2 == indicator) {
								count++;
							}
						}
						// If every entry is this indicator, removing it would leave the list
						// empty, so a toast refuses instead; for example [A] or [A, A] with A
						// clicked.
						if (count == _this2.selectedTechs.size()) {
							ToastUtils.showToast(v.getContext(), "请至少保留一项副图指标");
						} else {
							holder.checkedText.setChecked(false);
							// Walks backwards and removes one occurrence for each matching index,
							// so every copy goes: for [A, B, A] with A clicked, i=2 gives [B, A]
							// and then i=1 gives [B].
							for (int i = _this2.selectedTechs.size() - 1; i >= 0; i--) {
								IndicatorType indicator2 = _this2.selectedTechs.get(i);
								if (indicator == indicator2) {
									_this2.selectedTechs.remove(indicator2);
								}
							}
							_this2.notifyDataSetChanged();
							IndicatorConfig.saveSecondaryShow(dialog.stockChartType, _this2.selectedTechs);
							ChartTracker.trackChartButton(indicator, true);
						}
					} else if (_this2.selectedTechs.size() < 8) {
						_this2.selectedTechs.add(indicator);
						IndicatorConfig.intersectInto(_this2.techs, _this2.selectedTechs);
						IndicatorConfig.saveSecondaryShow(dialog.stockChartType, _this2.selectedTechs);
						_this2.notifyDataSetChanged();
						ChartTracker.trackChartButton(indicator, true);
					} else {
						List techs = _this2.selectedTechs;
						// 列表中已有重复项时仍允许添加
						boolean duplicated = false;
						// At the limit, a patch may decide; otherwise the list counts as
						// duplicated when a HashSet of it is smaller. For example, eight entries
						// with one repeat give a set of seven, so the add still goes through and
						// the list reaches nine.
						PatchProxyResult result = PatchProxy.proxy(new Object[]{techs}, _this2,
								AttachTechDialogAdapter.changeQuickRedirect, false,
								"99d834dc80cfd082a9e576b2713def64", new Class[]{List.class}, boolean.class);
						if (result.isSupported) {
							duplicated = (Boolean) result.result;
						} else if (techs != null && techs.size() != new HashSet<>(techs).size()) {
							duplicated = true;
						}
						if (!duplicated) {
							ToastUtils.showToast(v.getContext(), "最多添加8项副图指标");
						} else {
							_this2.selectedTechs.add(indicator);
							IndicatorConfig.intersectInto(_this2.techs, _this2.selectedTechs);
							_this2.notifyDataSetChanged();
							IndicatorConfig.saveSecondaryShow(dialog.stockChartType, _this2.selectedTechs);
							ChartTracker.trackChartButton(indicator, true);
						}
					}
					
					// Runs after every branch, including the refusal toasts: the current count is
					// cached under a key chosen by the chart type, and then the dialog is
					// refreshed with the list.
					if (KLineTypeChecks.isVisibleType(dialog.stockChartType)) {
						MmkvCache.putInt(_this2.selectedTechs.size(), "key_chart_attach_count8.0");
					} else {
						MmkvCache.putInt(_this2.selectedTechs.size(), "key_chart_realtime_attach_count8.0");
					}
					
					dialog.updateIndicators(_this2.selectedTechs);
				}
				
				break;
			}
		}
	}
}
