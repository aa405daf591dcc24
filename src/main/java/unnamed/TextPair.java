/*
 * Mutable pair of two strings. Each getter and setter does one field read or write inside a
 * try/finally that prints the elapsed time when it exceeds a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class TextPair {
    /**
     * The empty-string initializers are overwritten by the constructor, so a null argument leaves
     * the field null.
     */
    private String first = "";
    private String second = "";

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        long start = System.currentTimeMillis();

        String value;
        try {
            value = this.first;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270540L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return value;
    }

    /**
     * No null check is made, so a null set here is what getFirst later returns.
     */
    public void setFirst(String first) {
        long start = System.currentTimeMillis();

        try {
            this.first = first;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270540L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    public String getSecond() {
        long start = System.currentTimeMillis();

        String value;
        try {
            value = this.second;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270540L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return value;
    }

    /**
     * Like setFirst, this stores any value including null, which getSecond then returns.
     */
    public void setSecond(String second) {
        long start = System.currentTimeMillis();

        try {
            this.second = second;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270540L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }
}
