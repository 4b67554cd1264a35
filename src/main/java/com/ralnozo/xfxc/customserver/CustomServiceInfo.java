package com.ralnozo.xfxc.customserver;

import java.util.ArrayList;
import java.util.List;

/**
 * One conversation of the message list: a friend (userId is the friend's ID) or a group (userId is
 * the group's ID), its messages oldest first and its unread count. chatInfo is the single message
 * being stored or passed on with it. Type 2 marks the group assistant entry.
 */
public class CustomServiceInfo {
	/** Messages shown when a conversation opens; older ones load page by page. */
	public static final int FIRST_PAGE_SIZE = 20;

	private boolean isGroupChat;
	private int userId;
	private int type = 0;
	private String nickName = "";
	private String localHeadphoto = "";
	private String serviceHeadphoto = "";
	private boolean top = false;
	private boolean notDisturb = false;
	private int noReadMessageCount = 0;
	private ChatMessage chatInfo;
	private List<ChatMessage> chatInfos = new ArrayList<ChatMessage>();

	public CustomServiceInfo(boolean isGroupChat) {
		this.isGroupChat = isGroupChat;
	}

	/** True for the same conversation: the same ID, and both a group chat or both not. */
	public boolean isTheSameObject(int userId, boolean isGroupChat) {
		return this.userId == userId && this.isGroupChat == isGroupChat;
	}

	public boolean isGroupChat() {
		return isGroupChat;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getLocalHeadphoto() {
		return localHeadphoto;
	}

	public void setLocalHeadphoto(String localHeadphoto) {
		this.localHeadphoto = localHeadphoto;
	}

	public String getServiceHeadphoto() {
		return serviceHeadphoto;
	}

	public void setServiceHeadphoto(String serviceHeadphoto) {
		this.serviceHeadphoto = serviceHeadphoto;
	}

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	/** A group whose new messages make no sound or vibration. */
	public boolean isNotDisturb() {
		return notDisturb;
	}

	public void setNotDisturb(boolean notDisturb) {
		this.notDisturb = notDisturb;
	}

	public int getNoReadMessageCount() {
		return noReadMessageCount;
	}

	public void setNoReadMessageCount(int noReadMessageCount) {
		this.noReadMessageCount = noReadMessageCount;
	}

	public void addNoReadMessageCount() {
		noReadMessageCount++;
	}

	public ChatMessage getChatInfo() {
		return chatInfo;
	}

	public void setChatInfo(ChatMessage chatInfo) {
		this.chatInfo = chatInfo;
	}

	public List<ChatMessage> getChatInfos() {
		return chatInfos;
	}

	public void setChatInfos(List<ChatMessage> chatInfos) {
		this.chatInfos = chatInfos;
	}

	/** The newest FIRST_PAGE_SIZE messages, oldest first, in a list of their own. */
	public List<ChatMessage> getChatInfosFirst() {
		int from = Math.max(0, chatInfos.size() - FIRST_PAGE_SIZE);
		return new ArrayList<ChatMessage>(chatInfos.subList(from, chatInfos.size()));
	}
}
