package formatter;

public final class DefaultValueFormatter implements ValueFormatter {
}
