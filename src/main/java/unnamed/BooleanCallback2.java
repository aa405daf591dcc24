/*
 * Single-method callback that receives a new boolean value.
 */
package unnamed;

public interface BooleanCallback2 {

    //定义一个方法，表示回调函数
    void  onChanged(boolean newValue);
}
