package quote.fields;

/**
 * 备用字段映射器
 */
public final class StockFieldMapperAlt extends StockFieldBase {
}
