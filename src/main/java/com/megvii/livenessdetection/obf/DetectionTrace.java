/*
 * Keeps a compact text trace of a liveness-detection session. Each detection step or failure is
 * written as one line holding the milliseconds since the first entry, a colon and a one-letter
 * flag. The very first entry in a session is preceded by a line with the current time in whole
 * seconds. All public methods are synchronized on the instance, so one trace can be shared between
 * threads. reset() starts a new trace and a new time base.
 */
package com.megvii.livenessdetection.obf;

import com.megvii.livenessdetection.Detector;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 活体检测日志工具类
 */
public final class DetectionTrace
{

	/* 第一次记录时的当前时间，-1 表示尚未记录 */
	private long startTimeMillis = -1;

	/**
	 * Replaced rather than cleared by reset(), so a String taken earlier by toString() keeps the
	 * old content.
	 */
	private StringBuilder logBuffer;

	public DetectionTrace() {
		AppMethodBeat.i(79286);
		logBuffer = new StringBuilder();
		AppMethodBeat.o(79286);
	}

	@Override
	synchronized public String toString() {
		AppMethodBeat.i(79372);
		String res = logBuffer.toString();
		AppMethodBeat.o(79372);
		return res;
	}

	/**
	 * 设置检测步骤
	 *
	 * @param type 检测步骤
	 */
	synchronized public void appendDetectionType(Detector.DetectionType type)
	{
		AppMethodBeat.i(79317);
		// A null type writes nothing and does not start the clock.
		if(type == null) {
			AppMethodBeat.o(79317);
			return;
		}
		appendTimestamp();

		String typeFlag = "";
		switch (type) {
		case NONE:
			typeFlag = "N";
			break;
		case DONE:
			typeFlag = "O";
			break;
		case BLINK:
			typeFlag = "E";
			break;
		case MOUTH:
			typeFlag = "M";
			break;
		case POS_YAW:
			typeFlag = "Y";
			break;
		case POS_YAW_LEFT:
			typeFlag = "L";
			break;
		case POS_YAW_RIGHT:
			typeFlag = "R";
			break;
		case POS_PITCH:
			typeFlag = "P";
			break;
		case POS_PITCH_UP:
			typeFlag = "U";
			break;
		case POS_PITCH_DOWN:
			typeFlag = "D";
			break;
		case AIMLESS:
			typeFlag = "A";
			break;
		// An enum value with no case still gets its timestamp and a newline, but with an empty
		// flag, giving a line such as "250:".
		default:
			break;
		}
		logBuffer.append(typeFlag);
		logBuffer.append("\n");
		AppMethodBeat.o(79317);
	}

	/**
	 * 设置失败原因
	 *
	 * @param type 失败原因
	 */
	synchronized public void appendFailureType(Detector.DetectionFailedType type)
	{
		AppMethodBeat.i(79342);
		if(type == null) {
			AppMethodBeat.o(79342);
			return;
		}
		appendTimestamp();

		String typeFlag = "";
		switch (type) {
		case TIMEOUT:
			typeFlag = "t";
			break;
		case TOOMANYFACELOST:
			typeFlag = "o";
			break;
		case FACENOTCONTINUOUS:
			typeFlag = "c";
			break;
		case FACELOSTNOTCONTINUOUS:
			typeFlag = "l";
			break;
		case MASK:
			typeFlag = "m";
			break;
		case NOTVIDEO:
			typeFlag = "n";
			break;
		case ACTIONBLEND:
			typeFlag = "b";
			break;
		default:
			break;
		}
		logBuffer.append(typeFlag);
		logBuffer.append("\n");
		AppMethodBeat.o(79342);
	}

	/**
	 * Setting the start back to -1 makes the next append write a fresh seconds line before its
	 * first offset.
	 */
	synchronized public void reset() {
		AppMethodBeat.i(79363);
		logBuffer = new StringBuilder();
		startTimeMillis = -1;
		AppMethodBeat.o(79363);
	}

	/**
	 * 首次调用时写入起始秒数，之后每次写入距起始时间的毫秒数
	 */
	private void appendTimestamp() {
		AppMethodBeat.i(79357);
		// -1 marks "not started". The first entry therefore yields "<seconds>\n0:" before its
		// flag, and later entries yield only "<elapsed ms>:".
		if(startTimeMillis == -1) {
			startTimeMillis = System.currentTimeMillis();
			logBuffer.append(System.currentTimeMillis() / 1000);
			logBuffer.append("\n");
		}
		logBuffer.append(System.currentTimeMillis() - startTimeMillis);
		logBuffer.append(":");
		AppMethodBeat.o(79357);
	}
}
