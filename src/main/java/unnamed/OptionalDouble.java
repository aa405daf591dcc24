/*
 * Holds either one double or nothing, with chaining helpers for filtering, mapping and fallback
 * values. Every empty result is the shared EMPTY instance. Every present one comes from the
 * private value constructor, so the present flag alone decides each method's branch. The mapping
 * methods return empty without calling the mapper when no value is held, and check the mapper for
 * null only when a value is present.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class OptionalDouble {
  /**
   * Shared empty instance returned by empty(), by ofNullable(null) and by the mapping and filter
   * methods on an empty or rejected value.
   */
  private static final OptionalDouble EMPTY = new OptionalDouble();
  private final boolean present;
  private final double value;

  public static OptionalDouble empty() {
    return EMPTY;
  }

  public static OptionalDouble of(double value) {
    return new OptionalDouble(value);
  }

  public static OptionalDouble ofNullable(Double value) {
    return value == null ? EMPTY : new OptionalDouble(value);
  }

  private OptionalDouble() {
    this.present = false;
    // The 0.0 is never read while present is false: equals, hashCode and toString all ignore it.
    this.value = 0.0D;
  }

  private OptionalDouble(double value) {
    this.present = true;
    this.value = value;
  }

  /**
   * Same as getAsDouble, so it throws NoSuchElementException when empty.
   */
  public double getValue() {
    return getAsDouble();
  }

  public boolean isPresent() {
    return present;
  }

  public boolean isEmpty() {
    return !present;
  }

  public void ifPresent(DoubleConsumer consumer) {
    if (present) {
      consumer.accept(value);
    }
  }

  public void ifPresentOrElse(DoubleConsumer consumer, Runnable elseAction) {
    if (present) {
      consumer.accept(value);
    } else {
      elseAction.run();
    }
  }

  /**
   * Runs the consumer only when a value is present and returns this same object, so it can sit in
   * the middle of a chain.
   */
  public OptionalDouble peek(DoubleConsumer consumer) {
    ifPresent(consumer);
    return this;
  }

  public OptionalDouble ifEmpty(Runnable action) {
    if (!isPresent()) {
      action.run();
    }
    return this;
  }

  public <R> R transform(Function<OptionalDouble, R> transform) {
    Preconditions.requireNonNull(transform);
    return transform.apply(this);
  }

  public OptionalDouble filter(DoublePredicate2 predicate) {
    if (!isPresent()) {
      return this;
    } else {
      // An accepted value keeps this object, and a rejected one gives the shared empty instance.
      return predicate.test(value) ? this : empty();
    }
  }

  public OptionalDouble filterNot(DoublePredicate2 predicate) {
    return filter(DoublePredicate2.DoublePredicates.negate(predicate));
  }

  public OptionalDouble map(DoubleMapping mapper) {
    if (!isPresent()) {
      return empty();
    } else {
      Preconditions.requireNonNull(mapper);
      // The mapper's result is always wrapped as present, even when it is NaN.
      return of(mapper.map(value));
    }
  }

  public <U> OptionalObject<U> mapToObj(DoubleFunction<U> mapper) {
    if (!isPresent()) {
      return OptionalObject.empty();
    } else {
      Preconditions.requireNonNull(mapper);
      // ofNullable turns a null mapper result into an empty OptionalObject instead of a present
      // null.
      return OptionalObject.ofNullable(mapper.apply(value));
    }
  }

  public OptionalInt mapToInt(DoubleToIntFunction mapper) {
    if (!isPresent()) {
      return OptionalInt.empty();
    } else {
      Preconditions.requireNonNull(mapper);
      return OptionalInt.of(mapper.applyAsInt(value));
    }
  }

  public OptionalLong mapToLong(DoubleToLongFunction mapper) {
    if (!isPresent()) {
      return OptionalLong.empty();
    } else {
      Preconditions.requireNonNull(mapper);
      return OptionalLong.of(mapper.applyAsLong(value));
    }
  }

  public DoubleStreamSource stream() {
    if (!isPresent()) {
      return DoubleStreamSource.empty();
    } else {
      return DoubleStreamSource.of(value);
    }
  }

  public OptionalDouble or(Supplier<OptionalDouble> supplier) {
    if (isPresent()) {
      return this;
    } else {
      Preconditions.requireNonNull(supplier);
      // The supplier's result is passed through requireNonNull before it is returned. It may
      // itself be empty, in which case the emptiness carries on.
      return Preconditions.requireNonNull(supplier.get());
    }
  }

  public double orElse(double other) {
    return present ? value : other;
  }

  public double orElseGet(DoubleSupplier other) {
    return present ? value : other.value();
  }

  public double getAsDouble() {
    if (!present) {
      throw new NoSuchElementException("No value present");
    } else {
      return value;
    }
  }

  public <X extends Throwable> double orElseThrow(Supplier<X> exceptionSupplier) throws X {
    if (!present) {
      throw exceptionSupplier.get();
    } else {
      return value;
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof OptionalDouble)) {
      return false;
    } else {
      OptionalDouble other = (OptionalDouble) obj;
      // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so of(NaN)
      // equals another of(NaN) while of(0.0) and of(-0.0) differ. Two empties are equal, and an
      // empty one never equals a present one.
      return present && other.present
              ? Double.compare(value, other.value) == 0
              : present == other.present;
    }
  }

  @Override
  public int hashCode() {
    // Every empty instance hashes to 0, which keeps hashCode consistent with all empties being
    // equal.
    return present ? Preconditions.hashCode(value) : 0;
  }

  @Override
  public String toString() {
    return present ? String.format("OptionalDouble[%s]", value) : "OptionalDouble.empty";
  }
}
