// Stand-in for the Hyphenate chat SDK's EMMessage (not served): a text message with sender, receiver and time.
package com.hyphenate.chat;

public class EMMessage {
    public enum ChatType {
        Chat, GroupChat
    }

    private String mFrom;
    private final String mTo;
    private final EMMessageBody mBody;
    private ChatType mChatType = ChatType.Chat;
    private final long mMsgTime = System.currentTimeMillis();

    private EMMessage(String to, EMMessageBody body) {
        mTo = to;
        mBody = body;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(to, new EMTextMessageBody(content));
    }

    public String getFrom() {
        return mFrom;
    }

    void setFrom(String from) {
        mFrom = from;
    }

    public String getTo() {
        return mTo;
    }

    public EMMessageBody getBody() {
        return mBody;
    }

    public ChatType getChatType() {
        return mChatType;
    }

    public void setChatType(ChatType chatType) {
        mChatType = chatType;
    }

    public long getMsgTime() {
        return mMsgTime;
    }
}
