package unnamed;

//结果消费者
public interface ResultConsumer {
    void consume(Result result);
}
