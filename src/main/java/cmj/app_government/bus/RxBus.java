/*
 * Works as a single shared event bus: post feeds one processor, and toFlowable returns that stream
 * filtered by class.
 */
package cmj.app_government.bus;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 事件总线: posted events reach every current subscriber of their class.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * The processor keeps no history, so a subscriber only sees events posted after it subscribes;
     * toSerialized lets several threads post.
     */
    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    public static RxBus get() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Flowable<T> toFlowable(Class<T> type) {
        return bus.ofType(type);
    }
}
