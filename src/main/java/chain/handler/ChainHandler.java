/*
 * Defines one step of a chain that processes a ResourceItem: subclasses implement handle, while
 * the base holds the name, a progress callback, an integer gravity that defaults to 1, and a
 * shared ResourceEntry that the error setters write into.
 */
package chain.handler;

import app.resource.ResourceItem;

/**
 * 资源职责链处理器
 */
public abstract class ChainHandler {

    public final String name;

    public ChainCallback chainCallback;
    public ResourceEntry chainModel;
    public int gravity = 1;

    public ChainHandler(String name) {
        this.name = name;
    }

    public ChainCallback getChainCallback() {
        return chainCallback;
    }

    public ResourceEntry getChainModel() {
        return chainModel;
    }

    public int getGravity() {
        return gravity;
    }

    public String getName() {
        return name;
    }

    public abstract boolean handle(ResourceItem item);

    public void setChainCallback(ChainCallback chainCallback) {
        this.chainCallback = chainCallback;
    }

    public void setChainModel(ResourceEntry chainModel) {
        this.chainModel = chainModel;
    }

    /**
     * Writes into chainModel, so setChainModel must be called before this or setException, or they
     * throw NullPointerException.
     */
    public void setErrorMsg(int errorCode, String errorMsg) {
        this.chainModel.setErrorMsg(errorCode, errorMsg);
    }

    public void setException(int errorCode, Exception e) {
        this.chainModel.setE(errorCode, e);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public interface ChainCallback {
        /**
         * The reporting handler passes itself, so one callback can serve several handlers.
         */
        void onProcess(float percent, double speed, ChainHandler chainHandler);
    }

}
