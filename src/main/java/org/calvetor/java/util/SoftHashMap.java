package org.calvetor.java.util;

import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A hash map that holds its values through soft references, so they give way under memory
 * pressure. A value the collector has cleared reads as absent.
 */
public final class SoftHashMap extends AbstractMap {

    private Map map;


    public SoftHashMap(int initialCapacity) {

        map = new HashMap(initialCapacity);
    }


    /**
     * A snapshot of the entries whose values are still held.
     */
    public final Set entrySet() {

        Map values = new HashMap();

        synchronized (map) {
            for (Iterator i = map.entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry) i.next();
                Object value = ((SoftReference) entry.getValue()).get();
                if (value != null) {
                    values.put(entry.getKey(), value);
                }
            }
        }

        return values.entrySet();
    }


    public final Object get(Object key) {

        SoftReference reference;

        synchronized (map) {
            reference = (SoftReference) map.get(key);
        }

        return reference == null ? null : reference.get();
    }


    public final Object put(Object key, Object value) {

        SoftReference reference;

        synchronized (map) {
            reference = (SoftReference) map.put(key, new SoftReference(value));
        }

        return reference == null ? null : reference.get();
    }
}
