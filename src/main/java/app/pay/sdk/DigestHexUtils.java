/*
 * Converts byte arrays to hexadecimal text and computes MD5 digests shown as lowercase hex. The
 * hex path runs from toLowerHexString to toLowerHexChars to toHexChars to encodeHex, where
 * toHexChars picks the digit table. md5ToHex feeds md5Bytes (through getMd5Digest and getDigest)
 * into that path. md5Hex and md5Text reach the same hex form with their own loops. Each method
 * that calls AppMethodBeat.i closes it with AppMethodBeat.o using the same id on every return or
 * throw path.
 */
package app.pay.sdk;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestHexUtils {

	/**
	 * Indexed by a nibble value from 0 to 15, so index 10 gives 'a'.
	 */
	private static final char DIGITS_LOWER[] = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	private static final char DIGITS_UPPER[] = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	private DigestHexUtils() {
	}

	public static char[] toLowerHexChars(byte[] bytes) {
		AppMethodBeat.i(91482);
		char[] chars2 = toHexChars(bytes, true);
		AppMethodBeat.o(91482);
		return chars2;
	}

	public static char[] toHexChars(byte[] bytes, boolean toLowerCase) {
		AppMethodBeat.i(91490);
		char[] chars2 = encodeHex(bytes, toLowerCase ? DIGITS_LOWER : DIGITS_UPPER);
		AppMethodBeat.o(91490);
		return chars2;
	}

	/**
	 * The output is exactly twice the input length, and an empty array gives an empty result. For
	 * example, byte 0x3C becomes '3' then 'c' with the lower table.
	 */
	protected static char[] encodeHex(byte[] data, char[] toDigits) {
		int l = data.length;
		char[] out = new char[l << 1];
		// two characters form the hex value.
		for (int i = 0, j = 0; i < l; i++) {
			// Masking with 0xF0 before the unsigned shift keeps the index within 0-15 even for
			// negative bytes: (byte)0xAB & 0xF0 is 0xA0, which shifts to 10.
			out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
			out[j++] = toDigits[0x0F & data[i]];
		}
		return out;
	}

	public static String toLowerHexString(byte[] bytes) {
		AppMethodBeat.i(91476);
		String hex = new String(toLowerHexChars(bytes));
		AppMethodBeat.o(91476);
		return hex;
	}

	/**
	 * NoSuchAlgorithmException is checked, so wrapping it in IllegalArgumentException lets callers
	 * such as getMd5Digest skip a throws clause.
	 */
	public static MessageDigest getDigest(String algorithm) {
		AppMethodBeat.i(91469);
		try {
			MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
			AppMethodBeat.o(91469);
			return messageDigest;
		} catch (NoSuchAlgorithmException exception) {
			IllegalArgumentException illegalArgumentException = new IllegalArgumentException(exception);
			AppMethodBeat.o(91469);
			throw illegalArgumentException;
		}
	}

	public static MessageDigest getMd5Digest() {
		AppMethodBeat.i(91465);
		MessageDigest digest = getDigest("MD5");
		AppMethodBeat.o(91465);
		return digest;
	}

	/**
	 * Returns null instead of throwing when any exception occurs, including when MD5 cannot be
	 * created.
	 */
	public static final String md5Hex(byte[] target) {
		AppMethodBeat.i(91420);
		char digits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(target);
			byte[] resultBytes = mdTemp.digest();

			int j = resultBytes.length;
			char hexChars[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = resultBytes[i];
				// The shift binds tighter than the mask. A byte is widened to a sign-extended int
				// before >>>, so the trailing & 0xf is what keeps the index small: (byte)0xF0 >>>
				// 4 is a large int that masks to 15, giving 'f'.
				hexChars[k++] = digits[byte0 >>> 4 & 0xf];
				hexChars[k++] = digits[byte0 & 0xf];
			}
			String encodeStr = new String(hexChars);
			AppMethodBeat.o(91420);
			return encodeStr;
		} catch (Exception e) {
			AppMethodBeat.o(91420);
			return null;
		}
	}

	public static byte[] md5Bytes(byte[] bytes) {
		AppMethodBeat.i(91458);
		byte[] digest = getMd5Digest().digest(bytes);
		AppMethodBeat.o(91458);
		return digest;
	}

	/**
	 * Gives the same string as md5Hex for the same input. If MD5 is unavailable, it throws
	 * IllegalArgumentException instead of returning null.
	 */
	public static String md5ToHex(byte[] bytes) {
		AppMethodBeat.i(91452);
		String hex = toLowerHexString(md5Bytes(bytes));
		AppMethodBeat.o(91452);
		return hex;
	}

	/**
	 * Returns an empty string when MD5 is unavailable. The hashed bytes come from target encoded
	 * with the platform default charset.
	 */
	public static String md5Text(String target) {
		String strtemp;
		AppMethodBeat.i(91444);
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(target.getBytes());
			byte b[] = md.digest();
			int i;
			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				// Adding 256 maps a signed byte to 0-255, so -1 becomes 255 and prints as "ff".
				if (i < 0) {
					i += 256;
				}
				// Integer.toHexString drops leading zeros, so values below 16 get an explicit "0"
				// to keep two characters per byte; for example, 10 becomes "0a".
				if (i < 16) {
					buf.append("0");
				}
				buf.append(Integer.toHexString(i));
			}
			strtemp = buf.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			AppMethodBeat.o(91444);
			return "";
		}
		AppMethodBeat.o(91444);
		return strtemp;
	}
}
