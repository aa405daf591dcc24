package unnamed;

import android.content.Context;

public interface ChainHandler {

    /**
     * 获取下一个责任链
     */
    ChainHandler getNext();

    /**
     * 绑定责任链
     */
    void setNext(ChainHandler nextChain);

    /**
     * 检验当前参数是否合法
     * @return if data valid, return true
     */
    boolean handle(Context context, String data);
}
