package cn.com.galvevio.finance.tv.news.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sina.finance.hook.PrivacyHook;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import n8.l_2;

import org.greenrobot.eventbus.ThreadMode;

import speech.PlayerManager;
import speech.TtsStateChangeEvent;

import app.support.LogUtils;

import t8.d_2;

import u7.b_2;
import u7.m_2;

import x0.n_2;
import x0.q_2;

import x7.f;

/**
 * One time slot that shows the item's time and a play icon. The icon follows whether PlayerManager
 * is playing contentId and whether this slot is selected.
 */
public final class News724TimeView extends FrameLayout {
    
    public String content;
    
    public Object data;
    
    public String contentId;
    
    public TextView tvTime;
    
    public ImageView ivPlay;
    public static ChangeQuickRedirect changeQuickRedirect;

    
    public final void updatePlayIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "326d07447a9cc4b6a73083b64ea69bda", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When playing, the "playing" drawable is loaded through a request manager. Otherwise the
        // static play icon shows only on the selected slot.
        if (PlayerManager.instance.isPlaying(this.contentId)) {
            ImageView imageView = this.ivPlay;
            if (imageView != null) {
                imageView.setVisibility(0);
            }
            ImageView imageView2 = this.ivPlay;
            if (imageView2 != null) {
                l_2 retriever = b_2.b(imageView2.getContext());
                char[] hexChars = u8.l_2.a;
                // On the main thread the manager is scoped to the hosting fragment or activity.
                // Other threads use the application context.
                boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
                PackageInfo info = null;
                m_2 requestManager;
                // Pick the request manager of the fragment or activity that hosts the view
                if (onMainThread) {
                    if (imageView2.getContext() == null) {
                        // A view without a Context throws instead of falling back.
                        throw new NullPointerException("Unable to obtain a request manager for a view without a Context");
                    }
                    Activity activity = l_2.a(imageView2.getContext());
                    // Only q_2 activities get the fragment search. Other contexts use the
                    // application context.
                    if (activity != null && activity instanceof q_2) {
                        q_2 hostActivity = (q_2) activity;
                        q.b_2<View, n_2> viewToFragment = retriever.c;
                        // Cleared before filling and after the lookup, so the map holds no views
                        // between calls.
                        viewToFragment.clear();
                        l_2.b(hostActivity.n().H(), viewToFragment);
                        View contentView = hostActivity.findViewById(android.R.id.content);
                        n_2 fragment = null;
                        // Walks up from the icon. It stops at the activity's content view, at the
                        // first view found in the map, or when the parent is not a View. The
                        // nearest enclosing fragment wins.
                        for (View current = imageView2; !current.equals(contentView); current = (View) current.getParent()) {
                            fragment = viewToFragment.getOrDefault(current, null);
                            if (fragment != null || !(current.getParent() instanceof View)) {
                                break;
                            }
                        }
                        viewToFragment.clear();
                        if (fragment != null) {
                            requestManager = retriever.d(fragment);
                        } else {
                            requestManager = retriever.e(hostActivity);
                        }
                    } else {
                        requestManager = retriever.c(imageView2.getContext().getApplicationContext());
                    }
                } else {
                    requestManager = retriever.c(imageView2.getContext().getApplicationContext());
                }
                Integer drawableId = R.drawable.playing;
                Context managerContext = requestManager.b;
                b_2 glide = requestManager.a;
                u7.l_2 builder = new u7.l_2<>(glide, requestManager, Drawable.class, managerContext);
                q8.a_2 loadOptions = builder.A(drawableId);
                Context context = builder.A;
                q8.a_2 themedOptions = (u7.l_2) loadOptions.q(context.getTheme());
                // Version signature of the app, cached per package name
                String packageName = context.getPackageName();
                // Shared across calls and keyed by package name.
                ConcurrentHashMap signatures = t8.b_2.a;
                f versionKey = (f) signatures.get(packageName);
                if (versionKey == null) {
                    try {
                        // Lets the catch clause below compile
                        if (false) {
                            throw (PackageManager.NameNotFoundException) null;
                        }
                        info = PrivacyHook.getPackageInfo(context.getPackageManager(), context.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                    }
                    // If package info cannot be read, a random UUID is used. Once stored below, it
                    // stays fixed for this process but differs from run to run.
                    String version = info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
                    versionKey = new d_2(version);
                    // If another thread stored a key first, that one is used, so all callers share
                    // a single key.
                    f existingKey = (f) signatures.putIfAbsent(packageName, versionKey);
                    if (existingKey != null) {
                        versionKey = existingKey;
                    }
                }
                // 0x30 is Configuration.UI_MODE_NIGHT_MASK. The key varies with night mode as well
                // as the version.
                int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
                ((u7.l_2) themedOptions.o(new t8.a_2(nightMode, versionKey))).y(imageView2);
            }
        } else {
            ImageView imageView3 = this.ivPlay;
            if (imageView3 != null) {
                // 0 is VISIBLE and 8 is GONE.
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
        String str = "onTTSStateChangeEvent() event=" + event.state + " ,isSelected=" + isSelected() + " ,isPlaying=" + PlayerManager.instance.isPlaying(this.contentId);
        LogUtils.logError(str, "tts");
        // Every slot rechecks its icon on each player state change, not only the slot for the
        // playing item.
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
        // The boolean is passed as byte 1 or 0 for the patch check.
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "137010c2d1e615235da943de8e84a358", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setSelected(z);
        // Refreshed right away, since the play icon's visibility depends on isSelected.
        updatePlayIcon();
    }

    
    public final void setTvTime(TextView textView) {
        this.tvTime = textView;
    }

    public News724TimeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View.inflate(context, R.layout.item_724_time, this);
        this.tvTime = (TextView) findViewById(R.id.tvTime);
        this.ivPlay = (ImageView) findViewById(R.id.ivPlay);
    }
}
