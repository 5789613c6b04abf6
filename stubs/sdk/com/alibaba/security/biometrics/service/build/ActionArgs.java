/* Stand-in for the Alibaba Cloud biometrics SDK (com.alibaba.security): the payload of an action start/end message. */
package com.alibaba.security.biometrics.service.build;

public class ActionArgs {
    public String actionDescription;
    public String detailDescription;
    public int actionSequence;

    public ActionArgs(String actionDescription, String detailDescription, int actionSequence) {
        this.actionDescription = actionDescription;
        this.detailDescription = detailDescription;
        this.actionSequence = actionSequence;
    }
}
