/*
 * Holds one time slot, showing an item's time and a play icon, and keeps the fields the list binds
 * into it: data, content and contentId. The icon depends on two inputs: whether PlayerManager is
 * playing this contentId and whether the slot is selected. updatePlayIcon recomputes it after
 * setSelected, after each TtsStateChangeEvent received on EventBus while attached, and after the
 * list binds a new item.
 */
package cn.com.galvevio.finance.tv.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;



import org.greenrobot.eventbus.ThreadMode;
import com.bumptech.glide.Glide;

import speech.PlayerManager;
import speech.TtsStateChangeEvent;

import app.support.LogUtils;





public final class News724TimeView extends FrameLayout {
    
    public String content;
    
    public Object data;
    
    /**
     * The key compared with PlayerManager to decide whether this slot shows the playing icon; the
     * list's bind sets it from the item's id.
     */
    public String contentId;
    
    public TextView tvTime;
    
    public ImageView ivPlay;
    public static ChangeQuickRedirect changeQuickRedirect;

    
    /**
     * While this item plays, the icon is visible with the playing drawable whether or not the slot
     * is selected. Otherwise it shows the static play drawable and is visible only when the slot
     * is selected.
     */
    public final void updatePlayIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "326d07447a9cc4b6a73083b64ea69bda", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (PlayerManager.instance.isPlaying(this.contentId)) {
            ImageView imageView = this.ivPlay;
            if (imageView != null) {
                // 0 is View.VISIBLE.
                imageView.setVisibility(0);
            }
            ImageView imageView2 = this.ivPlay;
            if (imageView2 != null) {
                // Glide picks the request manager of the hosting fragment or activity and keys the
                // resource by app version and night mode.
                Glide.with(imageView2).load(R.drawable.playing).into(imageView2);
            }
        } else {
            ImageView imageView3 = this.ivPlay;
            if (imageView3 != null) {
                // 8 is View.GONE, so an idle unselected slot takes up no room for the icon.
                imageView3.setVisibility(isSelected() ? 0 : 8);
            }
            ImageView imageView4 = this.ivPlay;
            if (imageView4 != null) {
                imageView4.setImageResource(R.drawable.play);
            }
        }
    }

    
    public final String getContent() {
        return this.content;
    }

    
    public final String getContentId() {
        return this.contentId;
    }

    
    public final Object getData() {
        return this.data;
    }

    
    public final ImageView getIvPlay() {
        return this.ivPlay;
    }

    
    public final TextView getTvTime() {
        return this.tvTime;
    }

    
    @Override // android.view.View
    public final void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ee7cb057ceb904ad94c7cc24f331d676", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Each slot subscribes on its own, so one state change updates all attached slots.
        EventBus.getDefault().register(this);
    }

    
    @Override // android.view.View
    public final void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e66a4927a36024ea21e8a12750ba4044", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onTTSStateChangeEvent(TtsStateChangeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "ef57cd964894ea469944e37275aac0de", new Class[]{TtsStateChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // isPlaying is called here only for the log line; updatePlayIcon checks it again.
        String str = "onTTSStateChangeEvent() event=" + event.state + " ,isSelected=" + isSelected() + " ,isPlaying=" + PlayerManager.instance.isPlaying(this.contentId);
        LogUtils.logError(str, "tts");
        updatePlayIcon();
    }

    
    public final void setContent(String str) {
        this.content = str;
    }

    
    public final void setContentId(String str) {
        this.contentId = str;
    }

    
    public final void setData(Object obj) {
        this.data = obj;
    }

    
    public final void setIvPlay(ImageView imageView) {
        this.ivPlay = imageView;
    }

    @Override // android.view.View
    public void setSelected(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "137010c2d1e615235da943de8e84a358", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // super runs first so that isSelected() inside updatePlayIcon already returns the new
        // value.
        super.setSelected(z);
        updatePlayIcon();
    }

    
    public final void setTvTime(TextView textView) {
        this.tvTime = textView;
    }

    /**
     * The two-argument constructor lets the list's layout create this view, which the list then
     * finds by id.
     */
    public News724TimeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View.inflate(context, R.layout.item_724_time, this);
        // Either view may be null if the item layout lacks its id; every use checks first.
        this.tvTime = (TextView) findViewById(R.id.tvTime);
        this.ivPlay = (ImageView) findViewById(R.id.ivPlay);
    }
}
