/*
 * Highlights every case-insensitive, literal occurrence of a key in text with a foreground color,
 * and turns byte arrays into lowercase hex strings with two characters per byte.
 */
package com.nd.android.sdp.netdisk.sdk.common.util;

import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.nd.sdp.imapp.fix.Hack;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//关键字高亮及字节数组转十六进制字符串
public class HexUtils {

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static SpannableStringBuilder highlight(String content,String key,@ColorInt int color){
		SpannableStringBuilder builder = new SpannableStringBuilder(content);
		String regex = key;
		// LITERAL makes characters such as '.' or '*' in the key match only themselves, and
		// CASE_INSENSITIVE lets "abc" match "ABC".
		Pattern p = Pattern.compile(regex, Pattern.LITERAL|Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(content);
		while(m.find()) {
			// Each match gets a new span object, because setting the same span object again would
			// move it instead of adding a second one.
			builder.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return builder;
	}
	
	private static String byteToHex(byte b) {
		 int value = b;
		 // Java bytes are signed, from -128 to 127, so adding 256 maps them to 0..255; for
		 // example, -1 becomes 255, which gives "ff".
		 if (value < 0) {
		  value += 256;
		 }
		 // The high nibble is value / 16 and the low nibble is value % 16, so 171 gives 10 and 11,
		 // which is "ab".
		 return hexDigits[value / 16] + hexDigits[value % 16];
	}
	
	private static final String[] hexDigits = {"0", "1", "2", "3", "4","5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
	 
	//转换字节数组为16进制字串
	public static String bytesToHex(byte[] b) {
		StringBuffer md5str = new StringBuffer();
		  //把数组每一字节换成16进制连成字符串
		  for (int i = 0; i < b.length; i++) {
		   md5str.append(byteToHex(b[i]));
		  }
		
		return md5str.toString();
	}
	
}
