/*
 * Counts activities that have started but not stopped, to detect when the app as a whole becomes
 * visible or hidden. onActivityStarted and onActivityStopped change activityCount and pass the old
 * and new values to onActivityCountChanged. That method acts only on the 0-to-1 change and on a
 * change from a positive count to 0. On the first it logs and starts a DauReporter for the
 * application. On the second it logs and stops any speech on PlayerManager's synthesizer.
 * Lifecycle callbacks arrive on the main thread, so the plain int is updated from a single thread.
 */
package app.lifecycle;

import android.app.Activity;

import log.LogFacade;

import cn.com.galvevio.finance.tv.FinanceApp;

import com.iflytek.cloud.SpeechSynthesizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.startup.DauReporter;

import kotlin.jvm.internal.Intrinsics;

import speech.PlayerManager;

public final class ActivityCountTracker extends ActivityCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int activityCount;

    public final void onActivityCountChanged(Activity activity, int n, int n2) {
        Object[] objectArray = new Object[]{activity, (n), (n2)};
        ChangeQuickRedirect changeQuickRedirect2 = ActivityCountTracker.changeQuickRedirect;
        int n3 = 3;
        Class[] classArray = new Class[n3];
        classArray[0] = Activity.class;
        classArray[1] = Integer.TYPE;
        classArray[2] = Integer.TYPE;
        if (PatchProxy.proxy(objectArray, this, changeQuickRedirect2, false, "8cdc9e9d12e06cb04336dfa077a155a5", classArray, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Example: starting the first activity gives n=0 and n2=1. Starting a second gives 1 and
        // 2, which matches neither branch.
        if (n == 0 && n2 == 1) {
            // Each branch has its own PatchProxy check, so a redirect can replace just that step.
            // Returning here skips the reporter start.
            if (PatchProxy.proxy(new Object[]{activity}, this, ActivityCountTracker.changeQuickRedirect, false, "a32f2d602bd15c8dfb54b3d8cc941a36", new Class[]{Activity.class}, Void.TYPE).isSupported) {
                return;
            }
            LogFacade.tag("lifecycle").log("onFirstActivityVisible() activity=" + activity);
            DauReporter dauReporter = new DauReporter(FinanceApp.appProvider.getApp());
            dauReporter.start();
        } else {
            // Stopping the last activity gives n=1 and n2=0.
            if (n > 0 && n2 == 0) {
                if (PatchProxy.proxy(new Object[]{activity}, this, ActivityCountTracker.changeQuickRedirect, false, "9addcbc67929b0a27cd11feedc2c47fb", new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogFacade.tag("lifecycle").log("onLastActivityInvisible() activity=" + activity);
                PlayerManager playerManager = PlayerManager.instance;
                // Throws NullPointerException if PlayerManager.instance is null, before the
                // synthesizer is touched.
                playerManager.getClass();
                if (!PatchProxy.proxy(new Object[0], playerManager, PlayerManager.changeQuickRedirect, false, "5eb60f207338509e1f402f219ddeb906", new Class[0], Void.TYPE).isSupported) {
                    SpeechSynthesizer speechSynthesizer = PlayerManager.synthesizer;
                    // The static synthesizer may not exist yet, so stopSpeaking is only called
                    // when it is set.
                    if (speechSynthesizer != null) {
                        speechSynthesizer.stopSpeaking();
                    }
                }
            }
        }
    }

    public final void onActivityStarted(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, ActivityCountTracker.changeQuickRedirect, false, "7bf06ba9dfd0662e57c0fbe56d570910", new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        // super runs the base patch hook and not-null check first. Then the count moves from n to
        // n+1.
        super.onActivityStarted(activity);
        int n = this.activityCount;
        this.activityCount = n + 1;
        // The old value was saved before the change, so onActivityCountChanged sees both sides of
        // it.
        this.onActivityCountChanged(activity, n, this.activityCount);
    }

    public final void onActivityStopped(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, ActivityCountTracker.changeQuickRedirect, false, "d73407052155c390e73dbfdc11810435", new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.onActivityStopped(activity);
        int n = this.activityCount;
        this.activityCount = n - 1;
        this.onActivityCountChanged(activity, n, this.activityCount);
    }
}
