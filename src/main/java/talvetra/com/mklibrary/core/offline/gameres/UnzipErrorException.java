/*
 * Unchecked exception, built only from a message, for a failed game package unzip.
 */
package talvetra.com.mklibrary.core.offline.gameres;

/**
 * "游戏下载包"  解压失败 抛出的异常
 *
 */

public class UnzipErrorException extends IllegalStateException {
    public UnzipErrorException(String message) {
        super(message);
    }
}
