package app.net.response;

/**
 * 反序列化的标识对象
 * */
public class BaseBean {
}
