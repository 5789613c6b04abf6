/*
 * Delivers biometric detection events to the listener held by an ALBiometricsService, always on
 * the Android main thread. Callers build a Message whose what code names the event and whose obj
 * carries that event's payload, then pass it to sendMessage. EventHandler is bound to the main
 * looper, so handleMessage runs there whatever thread sent the message. It maps each code to a
 * static notify method that fetches the service's listener at delivery time and invokes the
 * matching callback. The listener is read when the message is handled, not when it is sent, so a
 * listener set or cleared in between is what counts.
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.security.biometrics.service.ALBiometricsService;
import com.alibaba.security.biometrics.service.listener.OnLogTrackListener;
import com.alibaba.security.biometrics.service.model.ABDetectFrame;
import com.alibaba.security.biometrics.service.model.ALBiometricsEvents;
import com.alibaba.security.biometrics.service.model.result.ABImageResult;

/**
 * 在主线程将事件分发给认证服务监听器的 {@link MessageOperator} 实现
 */

final public class ListenerOperator implements MessageOperator {

    /** 提供事件监听器的认证服务 */
    public ALBiometricsService service;

    /** 消息发送*/
    public EventHandler handler;

    private static final String TAG = "ABListenerOperator";

    /**
     * The handler is created against the main looper explicitly, so this constructor does not need
     * to run on a thread that has a looper of its own.
     */
    public ListenerOperator(ALBiometricsService service) {
        this.service = service;
        handler = new EventHandler(this);
    }

    /**
     * 发送消息
     */
    public final void sendMessage(Message msg) {
        // A null message is dropped silently rather than passed to the handler.
        if (null != msg) {
            // Handler.sendMessage makes this handler the message's target and queues it for now.
            // Delivery is asynchronous, after any main-thread work already queued, so the caller
            // returns before the listener runs.
            handler.sendMessage(msg);
        }
    }

    /**
     * 处理消息
     */
    public static final class EventHandler extends Handler {
        /**
         * The operator whose service supplies the listener; the static notify methods reach the
         * service only through this reference.
         */
        private final ListenerOperator _owner;

        public EventHandler(ListenerOperator owner) {
            // Binding to the main looper is what puts every callback on the UI thread. For
            // example, a code 1 message sent from a camera worker thread still reaches
            // onDetectStart on the main thread.
            super(Looper.getMainLooper());
            _owner = owner;
        }

        @Override
        public final void handleMessage(Message msg) {
            // Each code expects a particular obj. Codes 1, 3, 4 and 7 to 10 need none. Code 2
            // takes an ABImageResult, 5 and 6 an ActionArgs, 11 an ABDetectFrame, 12 and 13 a
            // MessageInfo, and 14 a Bundle. For example, what 6 with an ActionArgs reaches
            // onActionEnd with that object's three fields.
            switch (msg.what) {
                case 1:
                    notifyDetectStart(_owner);
                    break;

                case 2:
                    notifyDetectContinue(_owner, msg);
                    break;

                case 3:
                    notifyAdjustStart(_owner);
                    break;

                case 4:
                    notifyAdjustEnd(_owner);
                    break;

                case 5:
                    notifyActionStart(_owner, msg);
                    break;

                case 6:
                    notifyActionEnd(_owner, msg);
                    break;

                case 7:
                    notifyRecognizeStart(_owner);
                    break;

                case 8:
                    notifyRecognizeEnd(_owner);
                    break;

                case 9:
                    notifyReflectStart(_owner);
                    break;

                case 10:
                    notifyReflectEnd(_owner);
                    break;

                case 11:
                    notifyFrameDetected(_owner, msg);
                    break;

                case 12:
                    notifyMessage(_owner, msg);
                    break;

                case 13:
                    notifyFinish(_owner, msg);
                    break;

                case 14:
                    notifyOldLogRecord(_owner, msg);
                    break;

                // Codes outside 1 to 14 go to the base Handler.handleMessage, which does nothing,
                // so they are ignored.
                default:
                    super.handleMessage(msg);
            }
        }
    }


    /**
     * Takes a Message from the platform pool with its target already set to this handler. The what
     * value must be one of the codes that handleMessage understands.
     */
    private Message obtainMessage(int messageWhat) {
        return Message.obtain(handler, messageWhat);
    }

    /**
     * The object must be the payload type that handleMessage casts for this code. Otherwise the
     * cast on the main thread throws a ClassCastException.
     */
    private Message obtainMessageWithObject(int messageWhat, Object messageObject) {
        return Message.obtain(handler, messageWhat, messageObject);
    }

    /**
     * These instance dispatch methods do the same work as the static notify methods further down,
     * reading the listener through this operator's own service field.
     */
    private void dispatchDetectStart() {
        ALBiometricsEvents.OnDetectStartListener onDetectListener = service.getABEventListener();
        if (null != onDetectListener) {
            onDetectListener.onDetectStart();
        }
    }

    private void dispatchDetectContinue(Message message) {
        ALBiometricsEvents.OnDetectContinueListener onDetectContinueListener = service.getABEventListener();
        if (null != onDetectContinueListener) {
            // A null obj is passed to the listener as null, because casting null succeeds.
            onDetectContinueListener.onDetectContinue((ABImageResult) message.obj);
        }
    }

    private void dispatchAdjustStart() {
        ALBiometricsEvents.OnAdjustStartListener onAdjustListener = service.getABEventListener();
        if (null != onAdjustListener) {
            onAdjustListener.onAdjustStart();
        }
    }

    private void dispatchAdjustEnd() {
        ALBiometricsEvents.OnAdjustEndListener onAdjustEndListener = service.getABEventListener();
        if (null != onAdjustEndListener) {
            onAdjustEndListener.onAdjustEnd();
        }
    }

    private void dispatchActionStart(Message message) {
        ALBiometricsEvents.OnActionStartListener actionStartListener = service.getABEventListener();
        if (null != actionStartListener) {
            // The listener's fields are read only after the null check on the listener, so obj
            // must be a non-null ActionArgs.
            ActionArgs actionArgs = (ActionArgs) message.obj;
            actionStartListener.onActionStart(actionArgs.actionDescription, actionArgs.detailDescription, actionArgs.actionSequence);
        }
    }

    private void dispatchActionEnd(Message message) {
        ALBiometricsEvents.OnActionEndListener actionEndListener = service.getABEventListener();
        if (null != actionEndListener) {
            ActionArgs actionArgs = (ActionArgs) message.obj;
            actionEndListener.onActionEnd(actionArgs.actionDescription, actionArgs.detailDescription, actionArgs.actionSequence);
        }
    }

    private void dispatchRecognizeStart() {
        ALBiometricsEvents.OnRecognizeStartListener onRecognizeListener = service.getABEventListener();
        if (null != onRecognizeListener) {
            onRecognizeListener.onRecognizeStart();
        }
    }

    private void dispatchRecognizeEnd() {
        ALBiometricsEvents.OnRecognizeEndListener onRecognizeEndListener = service.getABEventListener();
        if (null != onRecognizeEndListener) {
            onRecognizeEndListener.onRecognizeEnd();
        }
    }

    private void dispatchReflectStart() {
        ALBiometricsEvents.OnReflectStartListener onReflectListener = service.getABEventListener();
        if (null != onReflectListener) {
            onReflectListener.onReflectStart();
        }
    }

    private void dispatchReflectEnd() {
        ALBiometricsEvents.OnReflectEndListener onReflectEndListener = service.getABEventListener();
        if (null != onReflectEndListener) {
            onReflectEndListener.onReflectEnd();
        }
    }

    private void dispatchFrameDetected(Message message) {
        ALBiometricsEvents.OnFrameDetectedListener frameDetectedListener = service.getABEventListener();
        if (null != frameDetectedListener) {
            frameDetectedListener.onFrameDetected((ABDetectFrame) message.obj);
        }
    }

    private void dispatchMessage(Message message) {
        ALBiometricsEvents.OnMessageListener onMessageListener = service.getABEventListener();
        if (null != onMessageListener) {
            // The obj must be a non-null MessageInfo, because its fields are read directly.
            MessageInfo msgInfo = (MessageInfo) message.obj;
            onMessageListener.onMessage(msgInfo.messageType, msgInfo.message);
        }
    }

    private void dispatchFinish(Message message) {
        ALBiometricsEvents.OnFinishListener onFinishListener = service.getABEventListener();
        if (null != onFinishListener) {
            MessageInfo msgInfo = (MessageInfo) message.obj;
            onFinishListener.onFinish(msgInfo.messageType, msgInfo.message);
        }
    }

    private void dispatchOldLogRecord(Message message) {
        // The log listener is also taken from getABEventListener, but typed as OnLogTrackListener
        // rather than as an ALBiometricsEvents interface.
        OnLogTrackListener onLogTrackListener = service.getABEventListener();
        if (null != onLogTrackListener) {
            onLogTrackListener.onOldLogRecord((Bundle) message.obj);
        }
    }

    /**
     * The listener is looked up again on every event instead of being cached. If the service holds
     * no listener at the moment of delivery, the event is discarded.
     */
    private static void notifyDetectStart(ListenerOperator operator) {
        ALBiometricsEvents.OnDetectStartListener onDetectListener = operator.service.getABEventListener();
        if (null != onDetectListener) {
            onDetectListener.onDetectStart();
        }
    }

    private static void notifyDetectContinue(ListenerOperator operator, Message message) {
        ALBiometricsEvents.OnDetectContinueListener onDetectContinueListener = operator.service.getABEventListener();
        if (null != onDetectContinueListener) {
            // A null obj is delivered as a null ABImageResult rather than being filtered out here.
            onDetectContinueListener.onDetectContinue((ABImageResult) message.obj);
        }

    }

    private static void notifyAdjustStart(ListenerOperator operator) {
        // Like the other start and end notifications, this one carries no payload, so msg.obj is
        // not read.
        ALBiometricsEvents.OnAdjustStartListener onAdjustListener = operator.service.getABEventListener();
        if (null != onAdjustListener) {
            onAdjustListener.onAdjustStart();
        }
    }

    private static void notifyAdjustEnd(ListenerOperator operator) {
        ALBiometricsEvents.OnAdjustEndListener onAdjustEndListener = operator.service.getABEventListener();
        if (null != onAdjustEndListener) {
            onAdjustEndListener.onAdjustEnd();
        }
    }

    private static void notifyActionStart(ListenerOperator operator, Message message) {
        ALBiometricsEvents.OnActionStartListener actionStartListener = operator.service.getABEventListener();
        if (null != actionStartListener) {
            // The action description, detail description and sequence travel together in one
            // ActionArgs. The obj must be non-null, because its fields are read after the cast.
            ActionArgs actionArgs = (ActionArgs) message.obj;
            actionStartListener.onActionStart(actionArgs.actionDescription, actionArgs.detailDescription, actionArgs.actionSequence);
        }
    }

    private static void notifyActionEnd(ListenerOperator operator, Message message) {
        ALBiometricsEvents.OnActionEndListener actionEndListener = operator.service.getABEventListener();
        if (null != actionEndListener) {
            ActionArgs actionArgs = (ActionArgs) message.obj;
            // The end callback gets the same three ActionArgs fields as the start callback, so the
            // sender builds one ActionArgs per end notification too.
            actionEndListener.onActionEnd(actionArgs.actionDescription, actionArgs.detailDescription, actionArgs.actionSequence);
        }
    }

    private static void notifyRecognizeStart(ListenerOperator operator) {
        ALBiometricsEvents.OnRecognizeStartListener onRecognizeListener = operator.service.getABEventListener();
        if (null != onRecognizeListener) {
            onRecognizeListener.onRecognizeStart();
        }
    }

    private static void notifyRecognizeEnd(ListenerOperator operator) {
        ALBiometricsEvents.OnRecognizeEndListener onRecognizeEndListener = operator.service.getABEventListener();
        if (null != onRecognizeEndListener) {
            onRecognizeEndListener.onRecognizeEnd();
        }
    }

    private static void notifyReflectStart(ListenerOperator operator) {
        ALBiometricsEvents.OnReflectStartListener onReflectListener = operator.service.getABEventListener();
        if (null != onReflectListener) {
            onReflectListener.onReflectStart();
        }
    }

    private static void notifyReflectEnd(ListenerOperator operator) {
        ALBiometricsEvents.OnReflectEndListener onReflectEndListener = operator.service.getABEventListener();
        if (null != onReflectEndListener) {
            onReflectEndListener.onReflectEnd();
        }
    }

    private static void notifyFrameDetected(ListenerOperator operator, Message message) {
        ALBiometricsEvents.OnFrameDetectedListener frameDetectedListener = operator.service.getABEventListener();
        if (null != frameDetectedListener) {
            // The detected frame is handed to the listener as is; a null obj reaches the listener
            // as null.
            frameDetectedListener.onFrameDetected((ABDetectFrame) message.obj);
        }
    }

    private static void notifyMessage(ListenerOperator operator, Message message) {
        ALBiometricsEvents.OnMessageListener onMessageListener = operator.service.getABEventListener();
        if (null != onMessageListener) {
            // MessageInfo packs a message type and its message so that both fit in the single obj
            // slot of an Android Message.
            MessageInfo msgInfo = (MessageInfo) message.obj;
            onMessageListener.onMessage(msgInfo.messageType, msgInfo.message);
        }
    }

    private static void notifyFinish(ListenerOperator operator, Message message) {
        ALBiometricsEvents.OnFinishListener onFinishListener = operator.service.getABEventListener();
        if (null != onFinishListener) {
            // Finish reuses the MessageInfo payload shape. Only the what code separates a finish
            // event (13) from an ordinary message event (12).
            MessageInfo msgInfo = (MessageInfo) message.obj;
            onFinishListener.onFinish(msgInfo.messageType, msgInfo.message);
        }
    }

    private static void notifyOldLogRecord(ListenerOperator operator, Message message) {
        OnLogTrackListener onLogTrackListener = operator.service.getABEventListener();
        if (null != onLogTrackListener) {
            // The Bundle in obj is passed to onOldLogRecord unchanged; a null obj reaches the
            // listener as null.
            onLogTrackListener.onOldLogRecord((Bundle) message.obj);
        }
    }
}
