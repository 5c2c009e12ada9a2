/*
 * Reads 16-bit values from a window of a shared ByteBuffer, and creates the global AppConfig
 * instance on construction if it is missing.
 */
package app.buffer;

import config.AppConfig;

import java.nio.ByteBuffer;

public class ShortBufferReader {

	public ByteBuffer buffer;//内存块
	public int offset;//数据块的起始
	public int limit;//数据块的结束位置
	public int position;

	public ShortBufferReader() {
		// 确保全局配置实例已创建
		if (AppConfig.instance == null) {
			AppConfig.instance = new AppConfig();
		}
	}

	public final int readShort(int idx) {

		// idx is a byte offset from offset, and any idx at or past limit yields 0.
		return idx < limit ? buffer.getShort(offset + idx) : 0;
	}
}
