/*
 * Fixed lookup from a gift request's source code to a chat type name, used by GiftSender for the
 * recharge dialog.
 */
package app.gift.chat;

import java.util.HashMap;
import java.util.Map;

public class GiftChatTypes {

    /**来源代码对应的聊天类型*/
    public final static Map<String, String> chatTypes = new HashMap<String, String>() {
        private static final long serialVersionUID = -2364934976482198497L;

        {
            // Keys are strings, so a source value must be turned into text before lookup, as
            // GiftSender does with String.valueOf.
            put("2","p2pchat");
            put("5","p2gchat");
            put("3","accost");
            put("6","videochat");
        }
    };
}
