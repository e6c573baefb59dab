// Stand-in for the Hyphenate chat SDK's EMChatManager (not served): each signed-in user's conversations, kept in memory.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private final EMClient mClient;
    /** Signed-in user -> conversation id -> conversation. */
    private final Map<String, Map<String, EMConversation>> mConversations = new HashMap<>();

    EMChatManager(EMClient client) {
        mClient = client;
    }

    private Map<String, EMConversation> own() {
        return of(mClient.getCurrentUser());
    }

    private Map<String, EMConversation> of(String user) {
        Map<String, EMConversation> map = mConversations.get(user);
        if (map == null) {
            map = new HashMap<>();
            mConversations.put(user, map);
        }
        return map;
    }

    /** Conversations live in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = own().get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            own().put(id, conversation);
        }
        return conversation;
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation conversation = own().remove(id);
        if (conversation != null && deleteMessages) {
            conversation.clearAllMessages();
        }
        return conversation != null;
    }

    /**
     * Stores the message in the conversation with its receiver and, one-to-one, delivers it to the
     * receiver's conversation with the sender; sending always succeeds.
     */
    public synchronized void sendMessage(EMMessage message) {
        message.setFrom(mClient.getCurrentUser());
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        getConversation(message.getTo(), type, true).insertMessage(message);
        if (type == EMConversation.EMConversationType.Chat && !message.getTo().equals(message.getFrom())) {
            Map<String, EMConversation> theirs = of(message.getTo());
            EMConversation conversation = theirs.get(message.getFrom());
            if (conversation == null) {
                conversation = new EMConversation(message.getFrom(), type);
                theirs.put(message.getFrom(), conversation);
            }
            conversation.insertMessage(message);
        }
    }
}
