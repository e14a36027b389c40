/*
 * Keeps one MessageBean in a single, lazily created, process-wide instance so that any screen can
 * read the value that was stored last; the bean is null until setMessageBean is first called.
 */
package com.welnelio.test.manager;

import com.welnelio.test.bean.MessageBean;

/**
 * 保存最近一次获取的未读消息数
 */
public class MessageManager {
    public static MessageManager messageManager;
    private MessageBean messageBean = null;

    /**
     * The null check is repeated inside the class lock because another thread may have created the
     * instance while this one was waiting for the lock.
     */
    public static MessageManager getInstance() {
        if (messageManager == null) {
            synchronized (MessageManager.class) {
                if (messageManager == null) {
                    messageManager = new MessageManager();
                }
            }
        }
        return messageManager;
    }

    public MessageBean getMessageBean() {
        return messageBean;
    }

    public void setMessageBean(MessageBean messageBean) {
        this.messageBean = messageBean;
    }
}
