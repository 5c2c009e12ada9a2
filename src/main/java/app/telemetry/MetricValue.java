/*
 * Holds a Double value with a decimal flag, which the constructor sets to true.
 */
package app.telemetry;

public final class MetricValue {

    public Double value = Double.valueOf(0.0d);
    public boolean isDecimal;

    public MetricValue(double d) {
        this.value = Double.valueOf(d);
        this.isDecimal = true;
    }
}
