/*
 * Callback that takes an int and a double, plus a nested helper that builds composite callbacks.
 * adapt splits the pair across two single-value consumers, and andThen chains two pair callbacks
 * in order.
 */
package unnamed;

public interface IntDoubleCallback {

    void onValue(int value1,double value2 );

    //组合2个回调，以便实现链式调用
    class IntDoubleCallbacks{

        //一个空私有构造函数，防止被外部调用
        private IntDoubleCallbacks(){

        }

        //组合2个回调，以便实现链式调用
        public static IntDoubleCallback adapt(IntCallback intCallback, DoubleConsumer doubleConsumer){
            return new IntDoubleCallback() {
                @Override
                public void onValue(int value1, double value2) {
                    // Either consumer may be null; a null one is skipped, and the other still
                    // receives its value.
                    if(intCallback != null){
                        intCallback.accept(value1);
                    }
                    if(doubleConsumer != null){
                        doubleConsumer.accept(value2);
                    }
                }
            };
        }

        public static IntDoubleCallback andThen(IntDoubleCallback first,IntDoubleCallback second){
            return new IntDoubleCallback() {
                @Override
                public void onValue(int value1, double value2) {
                    // first always runs before second; if first throws, second does not run.
                    first.onValue(value1,value2);
                    second   .onValue(value1,value2);
                }
            };
        }
    }
}
