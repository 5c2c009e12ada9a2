/*
 * Shows market quotes in a grid RecyclerView, where each item's width in spans comes from its data
 * type. initViews finds the list and installs a grid layout manager whose span lookup reads the
 * data presenter when it is called. It then builds a StockType loader and a StockQuotesAdapter,
 * wires them to the list and to each other, and registers the adapter with the base fragment.
 * Until that adapter is assigned, every item spans 1.
 */
package market.hq;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.fragment.BaseFragment;
import app.kotlin.NullCheckKt;
import app.util2.ObjectPathUtils;
import adapter.MultiTypeAdapter;
import market.stock.StockType;
import stockquotes.adapter.StockQuotesAdapter;

import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.hangqing.ui.HQGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.lifecycle.LifecycleOwner;

public class HQCnFragment extends BaseFragment {
   public static ChangeQuickRedirect changeQuickRedirect;
   public RecyclerView recyclerView;
   /**
    * Assigned near the end of initViews; the span lookup reads it each time, so lookups that run
    * before then fall back to span 1.
    */
   public StockQuotesAdapter dataPresenter;
   /**
    * The StockType loader passed to the quotes adapter through setLoader.
    */
   public StockType adapter;

   @Override
   public final void initViews(View view) {
      if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "ee019809e87c23854ddedc0e702fb064", new Class[]{View.class}, Void.TYPE).isSupported) {
         return;
      }
      NullCheckKt.checkParameterNotNull(view, "view");
      Context context = view.getContext();
      this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_HQ_CN);
      NullCheckKt.checkNotNull(context);
      GridLayoutManager layoutManager = new HQGridLayoutManager(context);
      layoutManager.setSpanSizeLookup((new GridLayoutManager.SpanSizeLookup() {
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public final int getSpanSize(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "1cfcbcac8d2b7bffe724e75ece125663", new Class[]{Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
               return ((Integer) result.result).intValue();
            }
            // Reads the field when the lookup is called, not when the lookup is built, so it sees
            // the adapter created further down.
            MultiTypeAdapter presenter = dataPresenter;
            Object spanResult;
            if (presenter != null) {
               // StockQuotesAdapter's own patch hook is checked first and can supply the span size
               // instead.
               PatchProxyResult presenterResult = PatchProxy.proxy(new Object[]{new Integer(position)}, presenter, StockQuotesAdapter.changeQuickRedirect, false, "fc87f2eeb83330ef7e3ed726951d6157", new Class[]{Integer.TYPE}, Integer.TYPE);
               if (presenterResult.isSupported) {
                  spanResult = presenterResult.result;
                  return ((Integer) spanResult).intValue();
               }
               int spanSize = 1;


               // Span size is chosen by the item's data type
               String dataType =
                     ObjectPathUtils.getString(presenter.getItem(position),"dataType");
               // Needed because a switch on a null String throws NullPointerException; a missing
               // dataType keeps span 1.
               if (dataType!=null){
                  switch (dataType) {

                     // marketOverView, cnHyGnGroup and title items take 4 spans, hkUsPlate takes
                     // 2, and any other type takes 1.
                     case "marketOverView":
                     case "cnHyGnGroup":
                     case "title":
                        spanSize = 4;
                        break;
                     case "hkUsPlate":
                        spanSize = 2;
                        break;
                     default:
                        break;
                  }
               }

               spanResult = spanSize;
            } else {
               spanResult = 1;
            }

            return (int) spanResult;
         }
      }));
      RecyclerView list = this.recyclerView;
      if (list != null) {
         list.setLayoutManager(layoutManager);
      }

      // If a patch takes over this block, no adapter is created and dataPresenter stays null, so
      // every span stays 1.
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "79d44825c19bb2f6a802f910550443d4", new Class[0], Void.TYPE).isSupported) {
         Context hostContext = this.getContext();
         // Without a host context, no loader or adapter is created.
         if (hostContext != null) {
            StockType stockType = new StockType(hostContext, this);
            this.adapter = stockType;
            LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
            StockQuotesAdapter quotesAdapter = new StockQuotesAdapter(hostContext, this, lifecycleOwner);
            quotesAdapter.attachRecyclerView(this.recyclerView);
            quotesAdapter.setLoader(this.adapter);
            // From here on the span lookup uses this adapter's items.
            this.dataPresenter = quotesAdapter;
            this.setFileLoader(quotesAdapter);
         }
      }
   }

   @Override
   public final int getLayoutId() {
      return  R.layout.fragment_hq_cn;
   }

   @Override
   public final void initData() {
   }

   @Override
   public final void onStart() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b0a8b01d47a62ccd3d814ff96c2dbf15", new Class[0], Void.TYPE).isSupported) {
         return;
      }
      super.onStart();
   }
}
