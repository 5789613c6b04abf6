/*
 * Carries one API outcome: the bean, the business code and message, and the raw response body.
 * Until set, the code is -1 and the message is a default unknown-error text. isSuccess judges only
 * the code, through BaseRequest.isSuccess.
 */
package app.net.response;

public class ApiResult<T> {
    /**
     * 数据
     */
    public T bean;
    /**
     * 业务代码
     */
    public int errorCode = -1;
    /**
     * 业务描述
     */
    public String errorMessage = "未知错误";
    /**
     * 响应源
     */
    public String body;

    public T getBean() {
        return bean;
    }

    public void setBean(T bean) {
        this.bean = bean;
    }

    public String getBody() {
        return body;
    }

    /**
     * Only this setter returns the result for chaining; setBean, setEc and setEm return nothing.
     */
    public ApiResult<T> setBody(String body) {
        this.body = body;
        return this;
    }

    public int getEc() {
        return errorCode;
    }

    public void setEc(int ec) {
        this.errorCode = ec;
    }

    public String getEm() {
        return errorMessage;
    }

    public void setEm(String em) {
        this.errorMessage = em;
    }

    public boolean isSuccess() {
        return BaseRequest.isSuccess(getEc());
    }
}
