/*
 * A FrameLayout base class that keeps data-change callbacks on each entry of stockObjects
 * registered while the view is attached and its bound lifecycle owner is resumed. bind attaches
 * this view as a lifecycle observer. onResume then registers the callbacks and onPause removes
 * them. Attaching while already resumed also registers them, and detaching always removes them.
 * Each callback goes through onDataChanged to updateStock, which subclasses override.
 */
package cn.com.galvevio.finance.tv.hangqing.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObjectDataChangedListener

open class StockRegisterHelperLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver, SFStockObjectDataChangedListener.DataChangedCallback {

    /**
     * Subclasses fill this list, and registration walks it only when called, so entries added
     * later get no callback until the next register. Null entries are skipped.
     */
    val stockObjects: MutableList<SFStockObject?> = arrayListOf()
    protected var lifecycleOwner: LifecycleOwner? = null

    // 股票数据更新时触发
    override fun onDataChanged(mStockObject: SFStockObject?, rs: Boolean) {
        // A null object is dropped and the rs flag is not read, so updateStock only ever sees
        // non-null objects.
        if (mStockObject != null) {
            updateStock(mStockObject)
        }
    }

    fun onStockDataRefresh() {
    }

    /**
     * 数据更新
     */
    open fun updateStock(mStockObject: SFStockObject) {

    }

    open fun bind(bean: Any?, lifecycleOwner: LifecycleOwner) {
        // Only a different owner loses this observer. The new owner replays events up to its
        // current state, so binding to a resumed owner runs onResume and registers at once.
        if (this.lifecycleOwner != lifecycleOwner) {
            // 切换 bind lifecycleOwner 时，需要取消之前的监听
            this.lifecycleOwner?.lifecycle?.removeObserver(this)
        }
        lifecycleOwner.lifecycle.addObserver(this)
        this.lifecycleOwner = lifecycleOwner
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        // 注册监听
        registerStockCallbacks()
    }

    override fun onPause(owner: LifecycleOwner) {
        // 取消监听
        unregisterStockCallbacks()
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onResume does not fire again for a view reattached under an owner that is still resumed,
        // so this check registers in that case. Without an owner it stays false.
        val shouldAutoRegisterUnregister =
            lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: false
        if (shouldAutoRegisterUnregister) {
            registerStockCallbacks()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs whatever the lifecycle state, so a detached view never keeps callbacks.
        unregisterStockCallbacks()
    }

    /**
     * 注册监听
     */
    fun registerStockCallbacks() {
        unregisterStockCallbacks() //取消注册一次，防止重复注册
        // With no bound owner this casts context, so a context that is not a LifecycleOwner throws
        // ClassCastException here.
        stockObjects.forEach { item ->
            item?.registerDataChangedCallback(
                this,
                lifecycleOwner ?: context as LifecycleOwner,
                false,
                this
            )
        }
    }

    /**
     * 移除监听
     */
    fun unregisterStockCallbacks() {
        stockObjects.forEach { item ->
            item?.unRegisterDataChangedCallback(this)
        }
    }
}
