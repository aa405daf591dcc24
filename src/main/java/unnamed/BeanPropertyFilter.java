/*
 * A fastjson PropertyFilter: the constructor collects instance-field names from the bean class and
 * its superclasses up to Object, and apply keeps a property only when its value is non-null and
 * its name is in that set.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.PropertyFilter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

/**
 * 序列化打点 bean 时只保留该类（含父类）声明的字段，去掉 getter 派生出的属性和空值
 */
public class BeanPropertyFilter implements PropertyFilter {

    private final Set<String> names = new HashSet<>();

    public BeanPropertyFilter(Class<?> beanClass) {
        for (Class<?> c = beanClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                JSONField jsonField = field.getAnnotation(JSONField.class);
                if (jsonField != null && !jsonField.serialize()) {
                    continue;
                }
                names.add(field.getName());
                // Both the field name and a non-empty JSONField name are added, so either spelling
                // passes apply; fields with serialize=false were already skipped under both names.
                if (jsonField != null && jsonField.name().length() > 0) {
                    names.add(jsonField.name());
                }
            }
        }
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        return value != null && names.contains(name);
    }
}
