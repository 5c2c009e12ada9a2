/*
 * Abstract base for tasks that store a result or an exception and report it to an optional
 * TaskCallback. start runs the subclass's execute. The subclass later calls setResult or
 * setException, which stores the value and then calls onSuccess or onFailure with this task. Each
 * method first asks PatchProxy with changeQuickRedirect; when a replacement is supported, its
 * result is used and the body is skipped.
 */
package task;

import android.content.Context;

import app.context.Formats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public abstract class BaseTask implements Task {

    /**
     * Weak, so a task held by a dispatcher does not keep its Context alive, and getContext3
     * returns null once the Context is collected.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Setting the result does not clear exception, and setting the exception does not clear
     * result, so both can be non-null if both setters run.
     */
    public Object result;
    public Exception exception;
    /**
     * When null, setResult and setException only store their value.
     */
    public TaskCallback listener;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read by TaskManager.submit to pick a dispatcher; tasks with an empty tag share the primary
     * one.
     */
    public String tag;

    @Override
    public void setException(Exception exception) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{exception}, this, redirect, false, "5f4d439232992696ca123ff574b82ae7", new Class[]{Exception.class}, Void.TYPE).isSupported) {
            return;
        } else {
            this.exception = exception;
            if (this.listener != null) {
                TaskCallback callback = this.listener;
                if (callback != null) {
                    callback.onFailure(this);
                }
            }

        }
    }

    @Override
    public void setResult(Object result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{result}, this, redirect, false, "ea0a75201c50ea9b37c61a352b6d887f", new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        } else {
            this.result = result;
            if (this.listener != null) {
                TaskCallback callback = this.listener;
                if (callback != null) {
                    callback.onSuccess(this);
                }
            }

        }
    }

    public BaseTask(Context context) {
        this.contextRef = new WeakReference(context);
    }

    @Override
    public final <T> T getResult() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, "cd060f0f1eb32152243ad47c2c84d25d", new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        } else {
            try {
                return (T) this.result;
            } catch (Exception e) {
                if (Formats.isFlagSet()) {
                    throw new NullPointerException("SFTask getResult Exception");
                } else {
                    return null;
                }
            }
        }
    }

    @Override
    public final Exception getException() {
        return this.exception;
    }

    @Override
    public final void start() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, redirect, false, "6382f2bdffd70b37ab92db7b55263733", new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.execute();
        }
    }

    @Override
    public final TaskCallback getListener() {
        return this.listener;
    }

    /**
     * Implementations must end by calling setResult or setException, or the listener never hears
     * back.
     */
    public abstract void execute();

    public final Context getContext3() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, "d3808d01d99baa9f01bc6abbeffecfa9", new Class[0], Context.class);
        return proxyResult.isSupported ?
                (Context) proxyResult.result :
                this.contextRef.get();
    }
}
