package unnamed;

/**
 * 把 int 映射为对象（IntPairFunction 用；与 int→int 的 IntMapper 不同）
 */
public interface IntObjMapper<R> {

    R map(int value);
}
