/*
 * Immutable optional boolean that holds a presence flag and a value, shaped like the JDK Optional
 * API. Its factories hand out one of three shared instances, so all present-true values are one
 * object, as are all present-false values and all empty ones. Some members act only when a value
 * is present (ifPresent, filter, map, flatMap). Others substitute a fallback when it is empty (or,
 * orElse, orElseGet), and getAsBoolean, getValue and orElseThrow throw when it is empty.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class OptionalBoolean {
    /**
     * Shared instances that empty, of and ofNullable reuse; the private constructors are called
     * only here.
     */
    private static final OptionalBoolean EMPTY = new OptionalBoolean();
    private static final OptionalBoolean TRUE = new OptionalBoolean(true);
    private static final OptionalBoolean FALSE = new OptionalBoolean(false);
    private final boolean present;
    private final boolean value;

    public static OptionalBoolean empty() {
        return EMPTY;
    }

    public static OptionalBoolean of(boolean value) {
        return value ? TRUE : FALSE;
    }

    public static OptionalBoolean ofNullable(Boolean value) {
        // A null Boolean becomes empty; otherwise the unboxed value picks TRUE or FALSE.
        return value == null ? EMPTY : of(value);
    }

    private OptionalBoolean() {
        present = false;
        value = false;
    }

    private OptionalBoolean(boolean value) {
        present = true;
        this.value = value;
    }

    public boolean getValue() {
        return getAsBoolean();
    }

    public boolean isPresent() {
        return present;
    }

    public boolean isEmpty() {
        return !present;
    }

    public void ifPresent(BooleanCallback consumer) {
        if (present) {
            consumer.accept(value);
        }
    }

    public void ifPresentOrElse(BooleanCallback consumer, Runnable emptyAction) {
        if (present) {
            consumer.accept(value);
        } else {
            emptyAction.run();
        }
    }

    public OptionalBoolean peek(BooleanCallback action) {
        ifPresent(action);
        return this;
    }

    public OptionalBoolean ifEmpty(Runnable emptyAction) {
        if (!isPresent()) {
            emptyAction.run();
        }
        return this;
    }

    public <R> R transform(Function<OptionalBoolean, R> mapper) {
        Preconditions.checkNotNull(mapper);
        return mapper.apply(this);
    }

    public OptionalBoolean filter(BooleanPredicate predicate) {
        if (!isPresent()) {
            return this;
        }
        // An empty optional passes through unchanged, and a present value survives only when the
        // predicate returns true; for example filter(v -> v) turns FALSE into empty and keeps
        // TRUE.
        return predicate.test(value) ? this : empty();
    }

    public OptionalBoolean filterNot(BooleanPredicate predicate) {
        return filter(BooleanPredicate.negation.not(predicate));
    }

    public OptionalBoolean map(BooleanPredicate mapper) {
        if (!isPresent()) {
            return empty();
        }
        Preconditions.checkNotNull(mapper);
        // The predicate serves as a boolean-to-boolean mapping, so the result is present whenever
        // this one is; mapper is null-checked only after the empty case has returned.
        return of(mapper.test(value));
    }

    public <U> OptionalObject<U> flatMap(BoolConverter<U> mapper) {
        if (!isPresent()) {
            return OptionalObject.empty();
        }
        Preconditions.checkNotNull(mapper);
        return OptionalObject.of(mapper.convert(value));
    }

    public OptionalBoolean or(KeyframeList<OptionalBoolean> supplier) {
        if (isPresent()) {
            return this;
        }
        Preconditions.checkNotNull(supplier);
        // The supplier is called only when this optional is empty, and its result is also checked
        // before being returned.
        return Preconditions.checkNotNull(supplier.get());
    }

    public boolean orElse(boolean other) {
        return present ? value : other;
    }

    public boolean orElseGet(AdAvailability supplier) {
        return present ? value : supplier.isAvailable();
    }

    public boolean getAsBoolean() {
        if (!present) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public <X extends Throwable> boolean orElseThrow(KeyframeList<X> exceptionSupplier) throws X {
        if (!present) {
            throw exceptionSupplier.get();
        }
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionalBoolean)) {
            return false;
        }
        OptionalBoolean other = (OptionalBoolean) obj;
        // Two present instances compare by value; otherwise they are equal only when both are
        // empty, so a present FALSE never equals empty even though both store false.
        return present && other.present ? value == other.value : present == other.present;
    }

    @Override
    public int hashCode() {
        if (present) {
            // Matches Boolean.hashCode for true and false and keeps 0 for empty.
            return value ? 1231 : 1237;
        }
        return 0;
    }

    @Override
    public String toString() {
        return present ? value ? "OptionalBoolean[true]" : "OptionalBoolean[false]" : "OptionalBoolean.empty";
    }
}
