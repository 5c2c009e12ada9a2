/*
 * A chart point with an x, a value held by BaseEntry, and an optional label.
 */
package chart.data;

public class Entry extends BaseEntry {

	public float x;
	public String label;

	public Entry(float x, float value) {
		super(value);
		this.x = x;
	}

	public Entry(float x, float value, String label) {
		this(x, value);
		this.label = label;
	}
}
