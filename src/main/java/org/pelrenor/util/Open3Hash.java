/*
 * Stores key/value pairs in two parallel Vectors, so entries keep insertion order, duplicate keys
 * are allowed, and each key sits at the same index as its value. put appends to both Vectors,
 * lookups scan the keys linearly with equals, and removals delete one index from both so the
 * pairing holds.
 */
package org.pelrenor.util;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class Open3Hash implements Cloneable, Serializable
{

	/**
	 * A key and its value share an index, so every change must update both Vectors the same way.
	 */
	private Vector _keys = null;
	private Vector _elements = null;

	//Hash constructor methods
	
	public Open3Hash()
	{
		_keys = new Vector();
		_elements = new Vector();
	}
	
	public Open3Hash(int initialCapacity)
	{
		_keys = new Vector(initialCapacity);
		_elements = new Vector(initialCapacity);	
	}
	
	public Open3Hash(int initialCapacity, int capacityIncrement)
	{
		_keys = new Vector(initialCapacity, capacityIncrement);
		_elements = new Vector(initialCapacity, capacityIncrement);
	}
	
	//********** Hash Methods **********
	
	public synchronized void clear()
	{
		_keys.removeAllElements();
		_elements.removeAllElements();
	}
	
	public synchronized Object clone()
	{
		Open3Hash newHash = new Open3Hash();
		
		// Vector.clone copies shallowly, so the clone shares key and value objects but can change
		// its own entries independently.
		newHash._keys = (Vector) _keys.clone();
		newHash._elements = (Vector) _elements.clone();
			
		return newHash;
	}
	
	public synchronized boolean contains(Object value)
	{
		return _elements.contains(value);
	}

	public synchronized boolean containsKey(Object key)
	{
		return _keys.contains(key);
	}
	
	public synchronized Enumeration elements()
	{
		return _elements.elements();	
	}
	
	public synchronized Object get(Object key)
	{
		// The first matching key wins, and null is returned both for an absent key and for one
		// stored with a null value.
		if (_keys.indexOf(key) == -1) return null;
		
		return _elements.elementAt(_keys.indexOf(key));
	}

	public synchronized Object elementAt(int index)
	{
		return _elements.elementAt(index);
	}
	
	public synchronized Object getFirst()
	{
		return _elements.firstElement();
	}
	
	public synchronized Object getLast()
	{
		return _elements.lastElement();
	}
	
	public boolean isEmpty()
	{
		return _keys.isEmpty();
	}

	public synchronized Enumeration getElementsByKey(Object key)
	{
		Vector tmpVector = new Vector();

		int i = -1;

		// Searching from i + 1 reaches each later duplicate: with keys [a, b, a], key a yields
		// indices 0 and then 2, and the next search returns -1.
		while ((i = _keys.indexOf(key, i + 1)) != -1)
		{
			tmpVector.addElement(_elements.elementAt(i));
		}
		
		return tmpVector.elements();
	}
	
	public synchronized Enumeration getIndicesByKey(Object key)
	{
		Vector tmpVector = new Vector();

		int i = -1;

		while ((i = _keys.indexOf(key, i + 1)) != -1)
		{
			tmpVector.addElement(new Integer(i));
		}
		
		return tmpVector.elements();
	}
	
	public synchronized Enumeration keys()
	{
		return _keys.elements();
	}

	public synchronized void put(Object key, Object value)
	{
		_keys.addElement(key);
		_elements.addElement(value);		
	}
	
	public synchronized Object removeElement(Object key)
	{
		Object element = get(key);

		// A null result, whether the key is absent or its value is null, leaves the table
		// unchanged; otherwise only the first matching pair goes.
		if (element != null)
		{
			removeElementAt(_keys.indexOf(key));
		}
		return element;
	}

	public synchronized Object removeElementAt(int index)
	{
		// An index that is out of range throws here, before either Vector is changed.
		Object element = elementAt(index);

		_elements.removeElementAt(index);

		_keys.removeElementAt(index);

		return element;
	}
	
	public int size()
	{
		return _keys.size();
	}

	public synchronized String toString()
	{
		int last = size() - 1;
		StringBuffer hashString = new StringBuffer();
		Enumeration keys = _keys.elements();
		Enumeration elements = _elements.elements();
		
		hashString.append("{");
		
		for (int i = 0; i <= last; i++)
		{
			// Both enumerations advance together, printing for example {[0]:a=1, [1]:b=2}.
			hashString.append("["+i+"]:"+keys.nextElement()+"="+elements.nextElement());
			if (i < last) hashString.append(", ");
		}
		
		hashString.append("}");
		
		return hashString.toString();
	}
}
