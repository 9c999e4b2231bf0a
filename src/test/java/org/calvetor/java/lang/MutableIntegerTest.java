package org.calvetor.java.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Shows that MutableInteger equals and compares by its int value, against both Integer and
 * MutableInteger.
 */
class MutableIntegerTest {

    @Test
    void equalsAndComparesByValueAgainstIntegerAndMutableInteger() {

        MutableInteger counter = new MutableInteger(4);
        counter.increment();
        Comparable comparable = counter;

        assertTrue(counter.equals(Integer.valueOf(5)));
        assertTrue(counter.equals(new MutableInteger(5)));
        // A Long holding the same value is not equal, so equality depends on the argument's type
        // as well as its value.
        assertFalse(counter.equals(Long.valueOf(5)));
        // After increment, 4 becomes 5, so compareTo gives 0 for Integer 5, a negative result
        // against 7, and a positive one against 3.
        assertEquals(0, comparable.compareTo(Integer.valueOf(5)));
        assertTrue(comparable.compareTo(new MutableInteger(7)) < 0);
        assertTrue(comparable.compareTo(Integer.valueOf(3)) > 0);
        // An argument of another type makes compareTo throw ClassCastException rather than return
        // an order.
        assertThrows(ClassCastException.class, () -> comparable.compareTo("5"));
    }
}
