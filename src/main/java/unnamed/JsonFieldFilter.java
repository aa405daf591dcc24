/*
 * A fastjson property pre-filter that limits serialization of one statistics bean class to the
 * property names given by JSONField annotations on that class. The constructor reads the
 * annotations once and fills the include set. For each property fastjson offers, apply then
 * consults the target class, the exclude set and the include set, in that order. The getters hand
 * out the live sets, so a caller that adds to the exclude set changes later apply results.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.telmeno.core.adcore.ad.statistics.bean.BaseStatisticsBean;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldFilter implements PropertyPreFilter {
    private final Class<?> targetClass;
    private final Set<String> includes = new HashSet<>();
    /**
     * Starts empty and is not filled in this class, so any entries come from callers changing the
     * set returned by getExcludes.
     */
    private final Set<String> excludes = new HashSet<>();

    public JsonFieldFilter(Class<? extends BaseStatisticsBean> clz) {
        this.targetClass = clz;
        // getDeclaredFields covers only fields declared directly on clz, so annotated fields of a
        // superclass do not enter includes, and once includes is non-empty apply drops their
        // properties.
        final Field[] declaredFields = clz.getDeclaredFields();
        for (Field f: declaredFields) {
            final JSONField annotation = f.getAnnotation(JSONField.class);
            if (annotation != null) {
                // Duplicate annotation names collapse into one set entry, and unannotated fields
                // add nothing.
                includes.add(annotation.name());
            }
        }
    }

    public Class<?> getTargetClass() {
        long start = System.currentTimeMillis();
        Class<?> returnValue = targetClass;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270416L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public Set<String> getIncludes() {
        long start = System.currentTimeMillis();
        Set<String> returnValue = includes;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270416L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public Set<String> getExcludes() {
        long start = System.currentTimeMillis();
        Set<String> returnValue = excludes;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270416L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        long start = System.currentTimeMillis();
        // A null source is accepted without consulting either set.
        if (source == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1698116270416L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // class filter
        if (targetClass != null && !targetClass.isInstance(source)) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1698116270416L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Exclusion is checked before inclusion, so a name present in both sets is dropped.
        if (excludes.contains(name)) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1698116270416L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // An empty include set means no annotated fields were found, and then every non-excluded
        // property is kept. Example: with includes {a, b}, property c returns false and a falls
        // through to true.
        if (includes.size() != 0 && !includes.contains(name)) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1698116270416L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270416L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
