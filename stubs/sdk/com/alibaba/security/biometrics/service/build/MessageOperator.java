/* Stand-in for the Alibaba Cloud biometrics SDK (com.alibaba.security): what takes the service's event messages. */
package com.alibaba.security.biometrics.service.build;

import android.os.Message;

public interface MessageOperator {

    void sendMessage(Message msg);
}
