/*
 * Holder that pairs a split row's values with their column map and a validity flag.
 */
package quote.fields;

/**
 * 解析后的单行实体，封装列映射与校验结果。
 */
public final class ParsedRow {
    public String[] values;
    public ColumnMap mColumnMap;
    public boolean valid;
}
