/*
 * Marker object that prints as "Null"; a shared one is held in the static instance field.
 */
package org.calvetor.java.lang;

public final class Null {

    public final String toString() {

        return "Null";
    }


    public static final Null instance = new Null();
}
