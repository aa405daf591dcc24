/*
 * Wraps another StatisticsFilter and decides whether an event is kept from upload. It reads a
 * filter list from the scene-ad service and two integer fields from the event data. When none of
 * its own rules filters the event, the decision passes to the delegate, and a null delegate means
 * the event is kept.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.support.StatisticsFilter;

import java.util.List;

import org.json.JSONObject;

class EventUploadFilter implements StatisticsFilter {

    /**
     * May be null; then only this class's own rules apply.
     */
    private final StatisticsFilter delegate;

    EventUploadFilter(StatisticsFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String eventName, JSONObject data){
         long startTime = System.currentTimeMillis();
         try {
             List<String> eventList = ServiceLocator.getService(IModuleSceneAdService.class).getFilterUploadEventList();
             // optInt yields 0 for a missing or non-numeric field, so an absent field counts as
             // zero.
             int value = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
             boolean isZeroValue = value == 0 ? true : false;
             boolean isListedEvent = eventList != null && eventList.size() > 0 && eventList.contains(eventName);
             // Also true when the code field is missing, since optInt gives 0, which differs from
             // 200.
             boolean isListedNot200 = isListedEvent && data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;
             boolean isListCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
             boolean isValueCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
             boolean isCodeCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
             // 三个特定事件各按自己的条件过滤，其余事件在过滤列表中即过滤
             if (isListCheckedEvent || isValueCheckedEvent || isCodeCheckedEvent) {
                 // && binds tighter than ||, so each named event is tested only against its own
                 // condition. For example, the value-checked event with value 0 is filtered even
                 // when it is not in the list.
                 if (isValueCheckedEvent && isZeroValue || isCodeCheckedEvent && isListedNot200 || isListCheckedEvent && isListedEvent) {
                     return true;
                 }
             } else {
                 if (isListedEvent){
                     return true;
                 }
             }
             // Reached when no own rule matched. A named event that fails its condition comes here
             // even if it is listed, unless it is the list-checked one.
             return delegate != null && delegate.shouldFilter(eventName, data);
         }finally {
             long endTime = System.currentTimeMillis();
             long useTime = endTime - startTime;
             if (useTime > 1698116270882l) {
                 System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
             }
        }
    }
}
