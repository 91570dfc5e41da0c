package com.normedex.sdk.utils;

import com.blankj.utilcode.util.LogUtils;
import com.normedex.sdk.ui.BaseUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ComUtil {

	public static final String TAG="ComUtil";

	/**
	 * 将字符串的字节放入指定长度的buffer
	 * 
	 * @param data
	 * @param byteSize
	 *            num of bytes
	 * @return
	 */
	public static ByteBuffer getBufByLen(String data, int byteSize) {
		// The bytes use the platform default charset, so the buffer length needed depends on that
		// charset for non-ASCII text.
		byte[] btCmds = data.getBytes();
		return getBufByLen(btCmds, byteSize);
	}

	/**
	 * 将字节数据转换成小端序的buffer数据
	 * 
	 * @param data
	 * @param byteSize
	 *            num of bytes
	 * @return
	 */
	public static ByteBuffer getBufByLen(byte[] data, int byteSize) {
		// If data is longer than byteSize, put throws BufferOverflowException. Shorter data leaves
		// zero padding, so "ab" into 4 bytes gives 'a','b',0,0.
		ByteBuffer bBuff = ByteBuffer.allocate(byteSize);
		// Little-endian only affects later multi-byte reads and writes such as getInt; put of a
		// byte array copies the bytes in order.
		bBuff.order(ByteOrder.LITTLE_ENDIAN);
		bBuff.put(data);
		((Buffer) bBuff).rewind();
		return bBuff;
	}

	/**
	 * 连接字符串任意次数
	 * 
	 * @param split
	 *            连接间隔字符串
	 * @param strings
	 *            varargs参数
	 * @return
	 */
	public static String concatString(String split, Object... strings) {
		if (strings == null) {
			return null;
		}
		int len = strings.length;
		StringBuffer sb = new StringBuffer();
		// A separator goes between elements and never after the last one, so ("-", 1, 2, 3) gives
		// "1-2-3".
		for (int i = 0; i < len - 1; i++) {
			sb.append(strings[i]).append(split);
		}
		return len == 0 ? "" : sb.append(strings[len - 1]).toString();
	}

	/**
	 * 从socket的输入流中读取指定长度的字节buffer
	 * 
	 * @param s
	 *            socket连接
	 * @param len
	 *            需要读取的总长度
	 * @param trycount
	 *            重复尝试读取次数
	 * @return
	 * @throws IOException
	 */

	public static ByteBuffer readDataByLength(Socket s, int len, int trycount) throws IOException {
		int hasReadDataLength = 0;

		ByteBuffer rbuf = ByteBuffer.allocate(len);
		InputStream is = s.getInputStream();
		int readCount = 0;
		// readCount only counts end-of-stream results. The loop stops once len bytes are in or
		// trycount such results have been seen. The buffer is returned with position equal to the
		// bytes read, not flipped.
		while (hasReadDataLength < len && readCount < trycount) {
			// Reading at position for remaining bytes fills the backing array in order and can
			// never write past len.
			int lenRec = is.read(rbuf.array(), rbuf.position(), rbuf.remaining());
			if (lenRec != -1) {
				hasReadDataLength += lenRec;
				((Buffer) rbuf).position(hasReadDataLength);
			} else {
				LogUtils.iTag(TAG, "lenRec == -1..." + lenRec);
				readCount++;
			}
		}
		return rbuf;
	}

	static private long lastClickTime;

	// 判断两次点击时间间隔时间
	public static boolean isFastDoubleClick(long time_ms) {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// Every call records its time, including calls reported as fast.
		lastClickTime = time;
		if (0 < timeD && timeD < time_ms) { // 判断两次点击时间间隔
			return true;
		}

		return false;
	}

	private static long preTime = -1; // 上一次时间

	/**
	 * @MethodName : isSafetyInterval
	 * @Description : 判断是否达到安全间隔时间
	 * @param timeSubject
	 *            时间间隔
	 * @return : boolean 达到返回true 不到返回false
	 */
	public static boolean isSafetyInterval(long timeSubject) {
		long curTime = System.currentTimeMillis(); // 当前时间
		// 如果上次时间小于0就是清空上次缓存了 这里调整为当前时间
		if (preTime < 0) {
			preTime = curTime;
		}

		long timeD = curTime - preTime; // 时间差值
		BaseUtils.addMap("timeD_Nil", timeD);
		if (timeD >= timeSubject) {
			// With timeSubject 1000, a call at 0 ms starts the interval, a call at 1200 ms returns
			// true, and the next call starts a fresh interval.
			preTime = -1; // 清空上次缓存
			return true;
		}

		return false;
	}

}
