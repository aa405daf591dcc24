/*
 * Extends BaseMessage with integer message type codes 1 to 12. The constructors pass the type, and
 * an optional argument, straight to BaseMessage.
 */
package unnamed;

import com.telmeno.core.base.common.BaseMessage;

public class MessageType extends BaseMessage {
    public static final int MSG_TYPE_1 = 1;

    public static final int MSG_TYPE_2 = 2;

    public static final int MSG_TYPE_3 = 3;

    public static final int MSG_TYPE_4 = 4;



    public static final int MSG_TYPE_5 = 5;

    public static final int MSG_TYPE_6 = 6;

    public static final int MSG_TYPE_7 = 7;

    public static final int MSG_TYPE_8 = 8;

    public static final int MSG_TYPE_9 = 9;

    public static final int MSG_TYPE_10 = 10;

    public static final int MSG_TYPE_11 = 11;

    public static final int MSG_TYPE_12 = 12;

    public MessageType() {
    }

    /**
     * Any int is accepted, not only the codes declared here.
     */
    public MessageType(int msgType) {
        super(msgType);
    }

    public MessageType(int msgType, Object arg1) {
        super(msgType, arg1);
    }
}
