package org.calvetor.java.beans;

import java.beans.PropertyChangeListener;

/**
 * A bean that reports changes to its properties to registered listeners.
 */
public interface PropertyChangeSourceI {

	public abstract void addPropertyChangeListener(PropertyChangeListener l);

	public abstract void addPropertyChangeListener(String propertyName,
			PropertyChangeListener l);

	public abstract void removePropertyChangeListener(PropertyChangeListener l);

	public abstract void removePropertyChangeListener(String propertyName,
			PropertyChangeListener l);

}
