/*
 * Holds one dialogue line's text and a flag MainActivity sets true on alternate lines, from the
 * first.
 */
package com.lornelio.justLikejpnconversation;

public class ChatMessage {
	private String content;
	private boolean isMine;

	public ChatMessage(String content, boolean isMine) {
		this.content = content;
		this.isMine = isMine;
	}

	public String getContent() {
		return content;
	}

	public boolean isMine() {
		return isMine;
	}
}
