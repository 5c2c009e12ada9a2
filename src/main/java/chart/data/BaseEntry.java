/*
 * Base for data points, holding a float value (default 0) and optional attached data (default
 * null).
 */
package chart.data;

/**
 * 数据点基类，value为数值，data为附加数据
 */
public abstract class BaseEntry {

	public float value = 0f;
	public Object data = null;

	public BaseEntry() {
	}

	public BaseEntry(float value) {
		this.value = value;
	}
}
