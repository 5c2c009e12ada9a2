/*
 * Two tab buttons pick which list in groupData fills six item views: index 0 reads "hy_list" and
 * any other index reads "gn_list". A click or a focus gain on a tab calls setSelectTab. That call
 * marks the selected button, binds each item view to the entry at its own position and points the
 * first two items' upward focus at that tab. bindGroup stores the data and owner, then reapplies
 * the current tab. Focus landing on the radio group is passed to the selected tab.
 */
package lordetec

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import cn.com.galvevio.finance.tv.R
import cn.com.galvevio.finance.tv.hangqing.view.CnHyGnItemView
import app.util2.ObjectPathUtils
import com.meituan.robust.ChangeQuickRedirect

// 行业/概念 切换的板块分组视图
class HyGnGroupView(
    context: Context
) : FrameLayout(context, null, 0) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var lifecycleOwner: LifecycleOwner? = null
    var selectTabIndex: Int = 0     //默认行业板块
    var groupData: Any? = null

    /**
     * A position in this list is the tab index used by selectTabIndex and setSelectTab.
     */
    val radioBtnIds: List<Int> = (listOf(
        R.id.vRadioBtnHy,  //行业
        R.id.vRadioBtnGn   //概念
    ))
    val radioBtnViews: MutableList<View?> = ArrayList()

    val hyGnItemViewIds: List<Int> = listOf(
        R.id.cnHyGnItemView1, R.id.cnHyGnItemView2, R.id.cnHyGnItemView3,
        R.id.cnHyGnItemView4, R.id.cnHyGnItemView5, R.id.cnHyGnItemView6
    )
    /**
     * A missing id adds null, which keeps positions aligned with hyGnItemViewIds. Null views are
     * skipped when binding.
     */
    val hyGnItemViews: MutableList<CnHyGnItemView?> = ArrayList()

    init {
        View.inflate(context, R.layout.view_hq_cn_hy_gn_group, this)

        radioBtnIds.forEachIndexed { index, radioBtnId ->
            val radioBtnView: View = findViewById(radioBtnId)!!
            radioBtnViews.add(radioBtnView)

            radioBtnView.setOnClickListener { onRadioClick(index, it) }
            // Selecting on focus lets D-pad movement onto a tab switch the list without a click.
            radioBtnView.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus -> onRadioFocusChange(index, view, hasFocus) }
        }

        hyGnItemViewIds.forEach { hyGnItemViewId ->
            hyGnItemViews.add(findViewById(hyGnItemViewId))
        }

        findViewById<View>(R.id.cnHyGnRadioGroup)!!.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                // 分组获得焦点时，将焦点交给当前选中的标签
                if (hasFocus) {
                    radioBtnViews.getOrNull(selectTabIndex)?.requestFocus()
                }
            }

        // At this point groupData is null and no owner is set, so items bind to null data and the
        // context must be a LifecycleOwner.
        setSelectTab(selectTabIndex)
    }

    private fun setSelectTab(index: Int) {
        selectTabIndex = index

        //radioBtnView
        radioBtnViews.forEachIndexed { radioBtnIndex, radioBtnView ->
            radioBtnView?.let {
                it.isSelected = (index == radioBtnIndex)
            }
        }

        //hyGnItemViews
        val sublistKey = if (index == 0) "hy_list" else "gn_list"
        // For example, with index 1 and a "gn_list" of four entries, items 0 to 3 get entries 0 to
        // 3, and items 4 and 5 get null.
        val subList: List<Any?>? = ObjectPathUtils.getList(groupData, sublistKey)

        hyGnItemViews.forEachIndexed { hyGnIndex, hyGnItemView ->
            hyGnItemView?.let {
                val itemData: Any? = subList?.getOrNull(hyGnIndex)
                it.bind(itemData, lifecycleOwner ?: context as LifecycleOwner)
            }

            // Pressing up from either of the first two items returns focus to the button of the
            // tab now shown.
            if (hyGnIndex == 0 || hyGnIndex == 1) {
                hyGnItemView?.setContentNextFocusUpId(radioBtnIds[index])
            }
        }
    }

    fun bindGroup(bean: Any?, lifecycleOwner: LifecycleOwner) {
        isClickable = false

        groupData = bean
        this.lifecycleOwner = lifecycleOwner

        // This reuses selectTabIndex instead of resetting to 0, so the chosen tab is kept when new
        // data is bound.
        setSelectTab(selectTabIndex)
    }

    fun onRadioClick(position: Int, itemView: View?) {
        setSelectTab(position)
    }

    fun onRadioFocusChange(position: Int, itemView: View, hasFocus: Boolean) {
        if (hasFocus)
            setSelectTab(position)
    }

}
