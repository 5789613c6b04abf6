/* Stand-in for the Alibaba Cloud biometrics SDK (com.alibaba.security): the payload of a message/finish message. */
package com.alibaba.security.biometrics.service.build;

public class MessageInfo {
    public int messageType;
    public String message;

    public MessageInfo(int messageType, String message) {
        this.messageType = messageType;
        this.message = message;
    }
}
