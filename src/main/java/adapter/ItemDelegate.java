package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

import binding.BindingGroup;

/**
 * 表项结构的代理接口
 * @param <T> 绑定数据类型
 */
public interface ItemDelegate<T> {
    /**
     * Always null here. It gives patch tooling the same static field that the classes declare.
     */
    ChangeQuickRedirect changeQuickRedirect = null;
    
    /**
     * 创建表项视图
     * @param context 当前上下文
     * @param parent 父视图
     * @return 创建的表项视图
     */
    View createView(Context context, ViewGroup parent);
    
    void notifyChanged();
    
    /**
     * 具现表项数据，更新表项视图
     * @param holder 目标表项控件
     * @param data 表项数据源
     * @param position 表项位置
     */
    void bindViewHolder(RecyclerView.ViewHolder holder, T data, int position);
    
    BindingGroup getItems();
    
    boolean matchesItem(int position, Object item);
}
