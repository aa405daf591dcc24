/*
 * Pairs a string value and an integer code with an expiry timestamp one day after construction;
 * toString prints all three fields.
 */
package unnamed;

class ExpiringValue {
    public String value;
    public int code;
    public long expired;

    public ExpiringValue(String value, int code) {
        this.value = value;
        this.code = code;
        // 60000 × 60 × 24 = 86,400,000 ms, one day; the int product stays under 2^31 before it is
        // widened when added to the long.
        this.expired = System.currentTimeMillis() + 60000 * 60 * 24;
    }

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expired +
                '}';
    }
}
