package com.mimetec.org.cn.utis;

/** Tells typed text from emoji: false as soon as the text holds an emoji. */
public class EmojiFilter {
	public static boolean hasNoEmoji(String source) {
		for (int i = 0; i < source.length(); i++) {
			char c = source.charAt(i);
			if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
				return false;
			}
		}
		return true;
	}
}
