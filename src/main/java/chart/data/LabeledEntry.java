/*
 * Line chart entry that passes x, y and label unchanged to Entry.
 */
package chart.data;

/**
 * 折线图的Entry
 */
public final class LabeledEntry extends Entry {

	public LabeledEntry(float x, float y, String label) {
		super(x, y, label);
	}

}
