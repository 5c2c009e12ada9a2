/*
 * Shows a sliding window of three time slots over a list of news items and moves a focused index
 * through it. The index moves by remote keys or when speech finishes. focusedDataPosition is the
 * one piece of state that drives everything: up, down and moveToNext change it and then call
 * refreshTimeViews. That method reports the change to the PositionCallback, works out which three
 * items to show, binds each News724TimeView and selects the slot that holds the focused item.
 * Slots show selection only while the list itself has focus. Between attach and detach the view
 * listens on EventBus for TtsCompleteEvent, then advances one item and calls onAutoAdvance.
 */
package cn.com.galvevio.finance.tv.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.ui.listener.FocusChangeHandler;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import app.debug.click.DebugMultiClickListener;
import app.util2.ObjectPathUtils;
import org.greenrobot.eventbus.ThreadMode;
import tts.TtsCompleteEvent;
import app.support.DateUtils;
import app.support.LogUtils;

public final class News724TimeListView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Slot ids in display order. timeViews is built from them in the same order, so slot n is the
     * view for the n-th id.
     */
    public final List<Integer> timeIds;
    /**
     * May contain nulls when an id is missing from the layout. Nulls are kept so slot indices stay
     * aligned, and every loop checks for them.
     */
    public final ArrayList timeViews;
    
    /**
     * The position last reported to the callback. refreshTimeViews compares against it, so
     * onPositionChanged fires only when the index actually changed.
     */
    public int lastFocusedPosition;
    
    /**
     * An index into dataList, not a slot index. It starts at 0, and neither its setter nor
     * setDataList clamps it to the list size.
     */
    public int focusedDataPosition;
    
    /**
     * Starts as an empty list. Entries are read with getOrNull, so an index past the end binds a
     * null item instead of throwing.
     */
    public List<Object> dataList;
    
    public PositionCallback callback;

    
    public interface PositionCallback {
        
        /**
         * Called after a speech-complete advance with the new focused index. It comes after
         * onPositionChanged has already fired for the same move.
         */
        void onAutoAdvance(int i);

        
        /**
         * Called from refreshTimeViews with the new index whenever it differs from the last
         * reported one.
         */
        void onPositionChanged(int i);
    }

    
    /**
     * Rebuilds the whole window from focusedDataPosition: it reports the change, computes the
     * first visible index, rebinds all three slots and then selects one. Every move of the index
     * goes through here.
     */
    public final void refreshTimeViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6fe4832d3b99c3a6c20c29b53d9d97ab", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int i = this.focusedDataPosition;
        if (i != this.lastFocusedPosition) {
            PositionCallback positionCallback = this.callback;
            if (positionCallback != null) {
                positionCallback.onPositionChanged(i);
            }
        }
        int i2 = this.focusedDataPosition;
        // Updated even when nothing changed, so repeated refreshes at the same index stay silent.
        this.lastFocusedPosition = i2;
        ObjectPathUtils.getString(CollectionsKt.getOrNull(this.dataList, i2), "created_at");
        int i3 = 0;
        // Offset of the first visible item, keeping the focused item in the middle where possible
        int i4 = this.focusedDataPosition;
        if (i4 > 0) {
            i4--;
        }
        // Short-list case: with two items and focus 1 the offset is 0. Because 3 + 0 > 2 it
        // becomes -1, and the next check clamps it back to 0. The slots then show items 0 and 1
        // plus an empty third slot.
        if (this.timeViews.size() + i4 > this.dataList.size()) {
            i4 = this.dataList.size() - this.timeViews.size();
        }
        if (i4 < 0) {
            i4 = 0;
        }
        for (Object obj : this.timeViews) {
            int i5 = i3 + 1;
            if (i3 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            News724TimeView news724TimeView = (News724TimeView) obj;
            int i6 = i3 + i4;
            if (news724TimeView != null) {
                // The tag holds the data index shown in this slot (offset + slot); for example,
                // offset 4 gives the tags 4, 5 and 6.
                news724TimeView.setTag(Integer.valueOf(i6));
            }
            if (news724TimeView != null) {
                Object item = CollectionsKt.getOrNull(this.dataList, i6);
                // The bind is written inline here but can be redirected under News724TimeView's
                // own redirect. A handled call leaves that slot's fields as they were.
                if (!PatchProxy.proxy(new Object[]{item}, news724TimeView, News724TimeView.changeQuickRedirect, false, "b7fac428e2e1e2bec08b79089864e286", new Class[]{Object.class}, Void.TYPE).isSupported) {
                    news724TimeView.data = item;
                    news724TimeView.content = ObjectPathUtils.getString(item, "content");
                    news724TimeView.contentId = ObjectPathUtils.getString(item, "id");
                    String createdAt = ObjectPathUtils.getString(item, "created_at");
                    DateUtils dateUtils = DateUtils.instance;
                    // A slot shows only the time of day, as HH:mm:ss.
                    String time = dateUtils.formatDate(dateUtils.parseDate(createdAt, DateUtils.httpDateFormat), "HH:mm:ss");
                    TextView tvTime = news724TimeView.tvTime;
                    if (tvTime != null) {
                        tvTime.setText(time);
                    }
                    // Runs after contentId is set, so the icon reflects whether this item is the
                    // one now playing.
                    news724TimeView.updatePlayIcon();
                }
            }
            i3 = i5;
        }
        // Matches the offset above. Focus 0 sits in slot 0, the last item in the slot past the
        // offset (e.g. 9 = offset 7 + 2), and any other item in middle slot 1. A one-item list
        // takes the first branch.
        int i7 = this.focusedDataPosition;
        if (i7 == 0) {
            setSelectedItemPosition(0);
        } else if (i7 == this.dataList.size() - 1) {
            setSelectedItemPosition(i7 - i4);
        } else {
            setSelectedItemPosition(1);
        }
    }

    
    /**
     * Focus came back to the list: the slot of focusedDataPosition is selected again.
     */
    public final void restoreSelection() {
        refreshTimeViews();
    }

    public final List<Integer> getTimeIds() {
        return this.timeIds;
    }

    @Override // android.view.View
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), keyEvent}, this, changeQuickRedirect, false, "0a5443b9d66b376bb6b985a7ff8fab01", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 19/20: D-pad up/down, 23/66: D-pad center/enter
        if (i != 19) {
            if (i != 20) {
                // Center or enter clicks the selected slot. When no slot is selected, because the
                // list is unfocused, the key falls through to super.
                if (i == 23 || i == 66) {
                    Iterator<News724TimeView> it = this.timeViews.iterator();
                    while (it.hasNext()) {
                        View view = it.next();
                        if (view != null && view.isSelected()) {
                            view.performClick();
                            return true;
                        }
                    }
                }
            } else if (moveToNext()) {
                return true;
            }
        } else {
            boolean moved = false;
            PatchProxyResult previousResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d7c738e13a5d4dbc57fc88d3786f64df", new Class[0], Boolean.TYPE);
            if (previousResult.isSupported) {
                moved = (Boolean) previousResult.result;
            } else {
                // Up stops at index 0; at the top the key goes to super.onKeyDown.
                int previous = this.focusedDataPosition - 1;
                if (previous >= 0) {
                    this.focusedDataPosition = previous;
                    refreshTimeViews();
                    moved = true;
                }
            }
            if (moved) {
                return true;
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Advances one item if one remains, then refreshes the window. It returns false and changes
     * nothing at the last item or on an empty list. Both the down key and speech completion use
     * it.
     */
    public final boolean moveToNext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ca7a81f1c747ae09139859a1c11a4043", new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int i = this.focusedDataPosition;
        if (i + 1 < this.dataList.size()) {
            this.focusedDataPosition = i + 1;
            refreshTimeViews();
            return true;
        }
        return false;
    }

    
    public final PositionCallback getCallback() {
        return this.callback;
    }

    
    public final List<Object> getDataList() {
        return this.dataList;
    }

    
    public final int getFocusedDataPosition() {
        return this.focusedDataPosition;
    }

    
    public final int getLastFocusedPosition() {
        return this.lastFocusedPosition;
    }

    
    public final List<News724TimeView> getTimeViews() {
        return this.timeViews;
    }

    
    @Override // android.view.View
    public final void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7e541faf45386adea1eaec0fb6b9de31", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Registered only while attached and paired with the unregister on detach, because
        // EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    
    @Override // android.view.View
    public final void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a280070a72e867fb7d3848f8c371fcba", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    
    /**
     * MAIN mode delivers the event on the main thread, so the view changes that moveToNext
     * triggers are allowed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onTTSCompleteEvent(TtsCompleteEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "0e6f1c7843ca8f55fc4c33d2d9b84841", new Class[]{TtsCompleteEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtils.logError("onTTSCompleteEvent() event=" + event, "tts");
        // At the last item nothing advances and onAutoAdvance is not called.
        if (moveToNext()) {
            PositionCallback positionCallback = this.callback;
            if (positionCallback != null) {
                positionCallback.onAutoAdvance(this.focusedDataPosition);
            }
        }
    }

    
    public final void setCallback(PositionCallback positionCallback) {
        this.callback = positionCallback;
    }

    
    /**
     * Replaces the reference only: no refresh and no clamping of focusedDataPosition. The slots
     * keep their old items until the next refreshTimeViews call.
     */
    public final void setDataList(List<Object> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, "de6b7c20458145bdcc8f29ca839350a7", new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.dataList = list;
    }

    
    /**
     * No range check and no refresh; the value takes effect at the next refreshTimeViews call.
     */
    public final void setFocusedDataPosition(int i) {
        this.focusedDataPosition = i;
    }

    
    public final void setLastFocusedPosition(int i) {
        this.lastFocusedPosition = i;
    }

    
    /**
     * Selects slot i only while this list has focus; otherwise every slot is deselected. Each
     * setSelected also updates that slot's play icon, and an i outside 0 to 2 selects nothing.
     */
    public final void setSelectedItemPosition(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "29daa67826f27b157ff9a698e71e3971", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int i2 = 0;
        for (Object obj : this.timeViews) {
            int i3 = i2 + 1;
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            News724TimeView news724TimeView = (News724TimeView) obj;
            if (isFocused()) {
                if (news724TimeView != null) {
                    news724TimeView.setSelected(i == i2);
                }
            } else if (news724TimeView != null) {
                news724TimeView.setSelected(false);
            }
            i2 = i3;
        }
    }

    public News724TimeListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.timeIds = CollectionsKt.listOf(new Integer[]{R.id.news724Time1, R.id.news724Time2, R.id.news724Time3});
        this.timeViews = new ArrayList();
        this.dataList = new ArrayList();
        View.inflate(context, R.layout.view_news_724_time_list, this);
        // The list itself takes the focus and the key events; slots show the position through
        // their selected state.
        setFocusable(true);
        int i = 0;
        for (Object obj : this.timeIds) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            News724TimeView news724TimeView = (News724TimeView) findViewById(((Number) obj).intValue());
            // Added before the null check so that list positions match slot numbers.
            this.timeViews.add(news724TimeView);
            if (news724TimeView != null) {
                news724TimeView.setOnClickListener(new DebugMultiClickListener(3, news724TimeView, this));
            }
            i = i2;
        }
        setOnFocusChangeListener(new FocusChangeHandler(this, 3));
    }
}
