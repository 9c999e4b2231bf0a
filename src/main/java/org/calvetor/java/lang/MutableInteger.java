/*
 * Holds one int that can be changed in place, exposes it through the Number conversions, and
 * compares and equates it with both Integer and other instances of itself. The arithmetic methods
 * overwrite the value using Java int rules, so results wrap on overflow instead of failing.
 */
package org.calvetor.java.lang;

import java.io.Serializable;

public final class MutableInteger extends Number implements Comparable, Serializable {

    private int value;


    public MutableInteger() {

        super();
    }


    public MutableInteger(int value) {

        this.value = value;
    }


    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-decimal text, so bad
     * input never produces an instance.
     */
    public MutableInteger(String stringValue) {

        value = Integer.parseInt(stringValue);
    }


    public final void add(int delta) {

        value += delta;
    }


    /**
     * Narrowing keeps only the low 8 bits, so a value of 300 yields 44 (300 minus 256).
     */
    public final byte byteValue() {

        return (byte) value;
    }


    public final int compareTo(Integer that) {

        return Integer.compare(this.value, that.intValue());
    }


    /**
     * Dispatches on the runtime type to the typed overloads. A null argument fails both instanceof
     * tests and then raises NullPointerException from getClass.
     */
    public final int compareTo(Object other) {

        if (other instanceof MutableInteger) {
            return this.compareTo((MutableInteger) other);
        }
        else if (other instanceof Integer) {
            return this.compareTo((Integer) other);
        }
        else {
            throw new ClassCastException(other.getClass().getName());
        }
    }


    public final int compareTo(MutableInteger that) {

        return Integer.compare(this.value, that.intValue());
    }


    public final void decrement() {

        value--;
    }


    /**
     * Integer division truncates toward zero, so dividing 7 by 2 gives 3 and dividing -7 by 2
     * gives -3. A divisor of 0 throws ArithmeticException before the assignment, which leaves the
     * value unchanged.
     */
    public final void divide(int divisor) {

        value /= divisor;
    }


    public final double doubleValue() {

        return value;
    }


    public final boolean equals(Object other) {

        if (other != null) {
            if (other instanceof Integer || other instanceof MutableInteger) {
                return value == ((Number)other).intValue();
            }
        }
        return false;
    }


    public final float floatValue() {

        return value;
    }


    /**
     * Returns the raw value, the same number Integer.hashCode gives, so equal values hash alike.
     */
    public final int hashCode() {

        return value;
    }


    public final void increment() {

        value++;
    }


    public final int intValue() {

        return value;
    }


    public final long longValue() {

        return value;
    }


    public final void multiply(int multiplicator) {

        value *= multiplicator;
    }


    public final void setIntValue(int value) {

        this.value = value;
    }


    /**
     * Keeps the low 16 bits, so 70000 becomes 4464.
     */
    public final short shortValue() {

        return (short) value;
    }


    public final void subtract(int subtrahend) {

        value -= subtrahend;
    }
}
