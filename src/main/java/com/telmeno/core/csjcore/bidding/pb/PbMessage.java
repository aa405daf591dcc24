/*
 * Base for hand-written proto3 messages: each instance keeps an unmodifiable map from field number
 * to value, and the runtime Descriptor of its subclass drives writing, size computation, parsing
 * and the protobuf reflection methods. A subclass supplies its Descriptor and default instance and
 * registers that default in a shared map keyed by Descriptor. Parsing a sub-message and reading an
 * unset message field both look up that map, so a type must be registered before such use.
 * Builders collect values in a mutable sorted map, read wire data tag by tag, and pass their map
 * to the message constructor on build.
 */
package com.telmeno.core.csjcore.bidding.pb;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.DescriptorValidationException;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 手写的 protobuf 报文（proto3）的公共部分：字段按字段号存值，线格式用 CodedInputStream / CodedOutputStream 逐字段读写；
 * 报文的描述符在运行时建出，供 protobuf 的反射接口（打印、比较）使用。各报文只给出调用方用到的具名取值与设值。
 * 值的类型：string 为 String，int32 为 Integer，int64 为 Long，double 为 Double，子报文为 PbMessage，重复字段为 List。
 */
abstract class PbMessage extends AbstractMessage {
    /** 各报文类型的默认实例，解析子报文、取未设的子报文时用 */
    private static final Map<Descriptor, PbMessage> DEFAULTS = new ConcurrentHashMap<>();

    /**
     * Sorted by field number and unmodifiable at the top level.
     */
    final Map<Integer, Object> values;

    PbMessage(Map<Integer, Object> values) {
        // The TreeMap copy detaches the message from the caller's map, so later puts or removes on
        // a builder's map do not show here.
        this.values = Collections.unmodifiableMap(new TreeMap<>(values));
    }

    static <M extends PbMessage> M register(M defaultInstance) {
        // Keyed by descriptor, so the subclass's DESCRIPTOR must be assigned before this call;
        // registering a second default for the same descriptor replaces the first.
        DEFAULTS.put(defaultInstance.getDescriptorForType(), defaultInstance);
        return defaultInstance;
    }

    // ---------------- 描述符 ----------------

    static FileDescriptor file(String name, String pkg, DescriptorProto... types) {
        // Declares proto3 syntax and no dependencies, so every message type that a field refers to
        // must be defined in this same file.
        FileDescriptorProto.Builder proto = FileDescriptorProto.newBuilder().setName(name).setPackage(pkg).setSyntax("proto3");
        for (DescriptorProto type : types) {
            proto.addMessageType(type);
        }
        try {
            return FileDescriptor.buildFrom(proto.build(), new FileDescriptor[0]);
        } catch (DescriptorValidationException e) {
            // An invalid schema, such as a typeName naming no defined type, surfaces here; when
            // called from a static initializer it makes class loading fail.
            throw new IllegalStateException(e);
        }
    }

    static DescriptorProto type(String name, FieldDescriptorProto... fields) {
        return type(name, fields, new DescriptorProto[0]);
    }

    /**
     * Fields are added in array order, which is the order writeTo later emits them in; nesting is
     * what makes names such as .pkg.Outer.Inner resolvable.
     */
    static DescriptorProto type(String name, FieldDescriptorProto[] fields, DescriptorProto... nested) {
        DescriptorProto.Builder type = DescriptorProto.newBuilder().setName(name);
        for (FieldDescriptorProto field : fields) {
            type.addField(field);
        }
        for (DescriptorProto n : nested) {
            type.addNestedType(n);
        }
        return type.build();
    }

    /** 标量字段；typeName 只给子报文字段（全名，以 . 开头） */
    static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type, boolean repeated,
                                      String typeName) {
        // Singular fields get LABEL_OPTIONAL, which in a proto3 file without proto3_optional means
        // no presence tracking, matching isSet treating default values as absent.
        FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
                .setLabel(repeated ? FieldDescriptorProto.Label.LABEL_REPEATED : FieldDescriptorProto.Label.LABEL_OPTIONAL);
        if (typeName != null) {
            field.setTypeName(typeName);
        }
        return field.build();
    }

    static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type, boolean repeated) {
        return field(name, number, type, repeated, null);
    }

    // ---------------- 具名取值用 ----------------

    String string(int number) {
        // An absent field gives the proto3 default, and a stored value of another Java type throws
        // ClassCastException; the int32, int64 and float64 readers below follow the same rule with
        // 0.
        Object v = values.get(number);
        return v != null ? (String) v : "";
    }

    int int32(int number) {
        Object v = values.get(number);
        return v != null ? (Integer) v : 0;
    }

    long int64(int number) {
        Object v = values.get(number);
        return v != null ? (Long) v : 0L;
    }

    double float64(int number) {
        Object v = values.get(number);
        return v != null ? (Double) v : 0D;
    }

    @SuppressWarnings("unchecked")
    <T> List<T> list(int number) {
        Object v = values.get(number);
        // Read-only view of the stored list, or an empty list when the field never appeared.
        return v != null ? Collections.unmodifiableList((List<T>) v) : Collections.emptyList();
    }

    ProtocolStringList strings(int number) {
        // Copies into a fresh list on each call and freezes it, giving the ProtocolStringList type
        // that the named getters return.
        LazyStringArrayList list = new LazyStringArrayList(this.<String>list(number));
        list.makeImmutable();
        return list;
    }

    @SuppressWarnings("unchecked")
    <M extends PbMessage> M message(int number, M defaultInstance) {
        Object v = values.get(number);
        // Returns the caller's default when the field is absent, so message getters never return
        // null.
        return v != null ? (M) v : defaultInstance;
    }

    // ---------------- Message 的反射接口 ----------------

    @Override
    public Map<FieldDescriptor, Object> getAllFields() {
        // Only fields passing isSet are included, and the TreeMap orders entries by
        // FieldDescriptor comparison.
        Map<FieldDescriptor, Object> all = new TreeMap<>();
        for (FieldDescriptor field : getDescriptorForType().getFields()) {
            Object v = values.get(field.getNumber());
            if (isSet(field, v)) {
                all.put(field, v);
            }
        }
        return all;
    }

    @Override
    public boolean hasField(FieldDescriptor field) {
        return isSet(field, values.get(field.getNumber()));
    }

    @Override
    public Object getField(FieldDescriptor field) {
        // Unlike getAllFields, this also answers for unset fields, with their default from
        // valueOf.
        return valueOf(field, values.get(field.getNumber()));
    }

    @Override
    public int getRepeatedFieldCount(FieldDescriptor field) {
        return list(field.getNumber()).size();
    }

    @Override
    public Object getRepeatedField(FieldDescriptor field, int index) {
        return list(field.getNumber()).get(index);
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        // Unknown fields are skipped while parsing, so none are kept and they are lost when a
        // parsed message is written again.
        return UnknownFieldSet.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public Parser<? extends Message> getParserForType() {
        // The captured default instance supplies a fresh builder for each parse; no required-field
        // check is made, which proto3 does not need.
        PbMessage prototype = getDefaultInstanceForType();
        return new AbstractParser<Message>() {
            @Override
            public Message parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                    throws InvalidProtocolBufferException {
                try {
                    return prototype.newBuilderForType().mergeFrom(input, registry).buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e;
                } catch (IOException e) {
                    // Other I/O failures are rewrapped, so callers only see
                    // InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e);
                }
            }
        };
    }

    @Override
    public abstract PbMessage getDefaultInstanceForType();

    @Override
    public abstract Builder<?> newBuilderForType();

    // ---------------- 线格式 ----------------

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Walks fields in descriptor order and skips unset ones; a BidResponse with status 200 and
        // two ads writes tag 8 with 200, then two tag-34 entries.
        for (FieldDescriptor field : getDescriptorForType().getFields()) {
            Object v = values.get(field.getNumber());
            if (!isSet(field, v)) {
                continue;
            }
            if (field.isRepeated()) {
                for (Object item : (List<?>) v) {
                    writeValue(output, field, item);
                }
            } else {
                writeValue(output, field, v);
            }
        }
    }

    @Override
    public int getSerializedSize() {
        // Must count exactly what writeTo emits, because writeMessage prefixes a nested message
        // with this size as its length. It is recomputed on every call, nested messages included.
        int size = 0;
        for (FieldDescriptor field : getDescriptorForType().getFields()) {
            Object v = values.get(field.getNumber());
            if (!isSet(field, v)) {
                continue;
            }
            if (field.isRepeated()) {
                for (Object item : (List<?>) v) {
                    size += sizeOf(field, item);
                }
            } else {
                size += sizeOf(field, v);
            }
        }
        return size;
    }

    /**
     * Only the five field types used in the schema are handled; any other type, such as bool,
     * throws IllegalArgumentException naming the field.
     */
    private static void writeValue(CodedOutputStream output, FieldDescriptor field, Object v) throws IOException {
        int n = field.getNumber();
        switch (field.getType()) {
            case STRING:
                output.writeString(n, (String) v);
                break;
            case INT32:
                output.writeInt32(n, (Integer) v);
                break;
            case INT64:
                output.writeInt64(n, (Long) v);
                break;
            case DOUBLE:
                output.writeDouble(n, (Double) v);
                break;
            case MESSAGE:
                output.writeMessage(n, (PbMessage) v);
                break;
            default:
                throw new IllegalArgumentException(field.getFullName());
        }
    }

    /**
     * Mirrors writeValue type by type; a case added to one belongs in the other and in isSet and
     * mergeFrom too.
     */
    private static int sizeOf(FieldDescriptor field, Object v) {
        int n = field.getNumber();
        switch (field.getType()) {
            case STRING:
                return CodedOutputStream.computeStringSize(n, (String) v);
            case INT32:
                return CodedOutputStream.computeInt32Size(n, (Integer) v);
            case INT64:
                return CodedOutputStream.computeInt64Size(n, (Long) v);
            case DOUBLE:
                return CodedOutputStream.computeDoubleSize(n, (Double) v);
            case MESSAGE:
                return CodedOutputStream.computeMessageSize(n, (PbMessage) v);
            default:
                throw new IllegalArgumentException(field.getFullName());
        }
    }

    /** proto3：标量等于默认值、重复字段为空时算未设 */
    private static boolean isSet(FieldDescriptor field, Object v) {
        if (v == null) {
            return false;
        }
        if (field.isRepeated()) {
            return !((List<?>) v).isEmpty();
        }
        switch (field.getType()) {
            case STRING:
                return !((String) v).isEmpty();
            case INT32:
                return (Integer) v != 0;
            case INT64:
                return (Long) v != 0L;
            case DOUBLE:
                // Raw bit comparison means 0.0 counts as unset, while -0.0 and NaN count as set.
                return Double.doubleToRawLongBits((Double) v) != 0L;
            default:
                // Message values count as set whenever present, even when they are empty.
                return true;
        }
    }

    /** 反射取值：未设的取默认值 */
    private static Object valueOf(FieldDescriptor field, Object v) {
        // Present repeated values are returned as read-only views.
        if (v != null) {
            return field.isRepeated() ? Collections.unmodifiableList((List<?>) v) : v;
        }
        if (field.isRepeated()) {
            return Collections.emptyList();
        }
        if (field.getJavaType() == FieldDescriptor.JavaType.MESSAGE) {
            // An unset message field gives that type's registered default, or null if the type was
            // never registered.
            return DEFAULTS.get(field.getMessageType());
        }
        // Scalars fall back to the descriptor default, such as 0 or an empty string.
        return field.getDefaultValue();
    }

    /**
     * 报文的 Builder：与报文同样按字段号存值，从线格式逐字段读入
     */
    abstract static class Builder<B extends Builder<B>> extends AbstractMessage.Builder<B> {
        /**
         * Mutable and sorted by field number; buildPartial hands it to the message constructor,
         * which copies it.
         */
        final Map<Integer, Object> values = new TreeMap<>();

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        B set(int number, Object value) {
            if (value == null) {
                // Null is refused because the getters treat null as absent, so a stored null would
                // be indistinguishable from an unset field.
                throw new NullPointerException();
            }
            values.put(number, value);
            return self();
        }

        @SuppressWarnings("unchecked")
        B add(int number, Object value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Creates the list on first use, so adding a and then b to field 4 leaves [a, b]; the
            // cast assumes the number already holds a List.
            List<Object> list = (List<Object>) values.get(number);
            if (list == null) {
                list = new ArrayList<>();
                values.put(number, list);
            }
            list.add(value);
            return self();
        }

        /** 报文里的值抄进来（重复字段抄成可改的表） */
        B putAll(Map<Integer, Object> from) {
            for (Map.Entry<Integer, Object> e : from.entrySet()) {
                Object v = e.getValue();
                values.put(e.getKey(), v instanceof List ? new ArrayList<>((List<?>) v) : v);
            }
            return self();
        }

        @Override
        public abstract PbMessage buildPartial();

        @Override
        public PbMessage build() {
            return buildPartial();
        }

        @Override
        public abstract PbMessage getDefaultInstanceForType();

        @Override
        public B clone() {
            // Goes through the default instance to get the concrete builder type, then copies the
            // values, so clone and original hold separate lists.
            @SuppressWarnings("unchecked")
            B copy = (B) getDefaultInstanceForType().newBuilderForType();
            return copy.putAll(values);
        }

        @Override
        public B clear() {
            values.clear();
            return self();
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public B mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            Descriptor type = getDescriptorForType();
            int tag;
            // readTag returns 0 at the end of input. The field number is the tag shifted right by
            // three, so tag 34 is field 4 with wire type 2.
            while ((tag = input.readTag()) != 0) {
                FieldDescriptor field = type.findFieldByNumber(tag >>> 3);
                if (field == null) {
                    // Unknown field numbers are skipped and not kept.
                    input.skipField(tag);
                    continue;
                }
                Object v;
                switch (field.getType()) {
                    case STRING:
                        // Strings must be valid UTF-8, otherwise InvalidProtocolBufferException is
                        // thrown.
                        v = input.readStringRequireUtf8();
                        break;
                    case INT32:
                        v = input.readInt32();
                        break;
                    case INT64:
                        v = input.readInt64();
                        break;
                    case DOUBLE:
                        v = input.readDouble();
                        break;
                    case MESSAGE:
                        // Reads the length-delimited bytes and parses them with a new builder for
                        // the field's type, taken from DEFAULTS, so that type must be registered
                        // before parsing.
                        v = DEFAULTS.get(field.getMessageType()).newBuilderForType()
                                .mergeFrom(input.readBytes(), registry).buildPartial();
                        break;
                    default:
                        // Types the schema does not use are skipped like unknown fields.
                        input.skipField(tag);
                        continue;
                }
                // Repeated fields append each occurrence; for singular fields a later occurrence
                // replaces the earlier value, sub-messages included.
                if (field.isRepeated()) {
                    add(field.getNumber(), v);
                } else {
                    set(field.getNumber(), v);
                }
            }
            return self();
        }

        // ---------------- Message.Builder 的反射接口 ----------------

        @Override
        public Map<FieldDescriptor, Object> getAllFields() {
            // Built from the current values, so the builder applies the same isSet filtering as a
            // message.
            return buildPartial().getAllFields();
        }

        @Override
        public boolean hasField(FieldDescriptor field) {
            return isSet(field, values.get(field.getNumber()));
        }

        @Override
        public Object getField(FieldDescriptor field) {
            return valueOf(field, values.get(field.getNumber()));
        }

        @Override
        public int getRepeatedFieldCount(FieldDescriptor field) {
            Object v = values.get(field.getNumber());
            return v != null ? ((List<?>) v).size() : 0;
        }

        @Override
        public Object getRepeatedField(FieldDescriptor field, int index) {
            // The field must already hold a list; the index is checked by that list.
            return ((List<?>) values.get(field.getNumber())).get(index);
        }

        @Override
        public B setField(FieldDescriptor field, Object value) {
            if (field.isRepeated()) {
                // A repeated value is copied into a fresh list that replaces any existing entries.
                values.put(field.getNumber(), new ArrayList<>((List<?>) value));
                return self();
            }
            return set(field.getNumber(), value);
        }

        @Override
        public B clearField(FieldDescriptor field) {
            values.remove(field.getNumber());
            return self();
        }

        @Override
        @SuppressWarnings("unchecked")
        public B setRepeatedField(FieldDescriptor field, int index, Object value) {
            ((List<Object>) values.get(field.getNumber())).set(index, value);
            return self();
        }

        @Override
        public B addRepeatedField(FieldDescriptor field, Object value) {
            return add(field.getNumber(), value);
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        @Override
        public B setUnknownFields(UnknownFieldSet unknownFields) {
            // Ignored, since builders keep no unknown fields.
            return self();
        }

        @Override
        public Message.Builder newBuilderForField(FieldDescriptor field) {
            // Uses the registered default of the field's message type, which must already be
            // registered.
            return DEFAULTS.get(field.getMessageType()).newBuilderForType();
        }
    }
}
