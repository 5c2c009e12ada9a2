/*
 * Supplies a DataSource through getSource; the interface's changeQuickRedirect constant is always
 * null.
 */
package provider;

import com.meituan.robust.ChangeQuickRedirect;

import data.DataSource;

/**
 * 数据源
 *
 */
public interface ProviderSource {
    ChangeQuickRedirect changeQuickRedirect = null;

    /**
     * 获取数据
     *
     * @return 数据源
     */
    DataSource getSource();
}
