package org.pelrenor.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/***
 * A hashtable split into levels, with operations to promote elements from one level
 * to the next and demote them back.
 */
public class PromoteDataHash
{
	/**
	 * One Hashtable per level. put updates a key in the level that already holds it, and promote
	 * and demote move it, so a key lives in one level. Hashtable rejects null keys and values with
	 * NullPointerException.
	 */
	private Vector _levels = null;
	private int _numLevels = 0;

	/**
	 * Creates a PromoteDataHash with the default number of levels (2).
	 *
	 */
	public PromoteDataHash()
	{
		this(2);
	}

	/**
	 * Creates a PromoteDataHash with the specified levels.
	 *
	 * @param	levels	The number of levels for this object.
	 */
	public PromoteDataHash(int levels)
	{
		if (levels < 1) throw new IllegalArgumentException();
		_numLevels = levels;
		_levels = new Vector(_numLevels);
		for (int i=0; i < _numLevels; i++)
		{
			_levels.addElement(new Hashtable());
		}
	}

   
	/**
	 * Puts the element into the level holding its key, or into the first level
	 * if the key is not present.
	 *
	 * @param	key	  key to add
	 * @param	element  Element to add
	 * @return  The previous element for an existing key, or null
	 */
	public final Object put(Object key, Object element)
	{
		if (containsKey(key))
		{
		  // An existing key keeps its level and only its value is replaced. A new key always
		  // starts at level 0.
		  return (getLevelHash(getLevel(key))).put(key, element);
		}
		else
		{
		 (getLevelHash(0)).put(key, element);
		 return null;
		}
	}

	/**
	 * Removes an object from the last level
	 *
	 * @param	key	  Object to remove
	 * @return  The object removed or null if Object did not exist
	 */
	public final Object remove(Object key)
	{
		// Only the last level is searched. A key held at a lower level stays, and null is
		// returned.
		return getLevelHash(_numLevels-1).remove(key);
	}

	
	/**
	 * Removes all elements in the last level
	 */
	public final void removeAll()
	{
		getLevelHash(_numLevels-1).clear();
	}
	
	
	/**
	 * Promotes an object to the next level.
	 * 
	 * @param   key	 element key to promote
	 * @return  true if promoted, false otherwise
	 */
	public final boolean promote(Object key)
	{
		if (!isPromotable(key)) return false;
		int index = getLevel(key);
		// The value is read from the current level before it is removed there. Reversing the two
		// steps would read null, and Hashtable.put throws on a null value.
		getLevelHash(index+1).put(key, getLevelHash(index).get(key));
		getLevelHash(index).remove(key);
		return true;
	}

	
	private final Hashtable getLevelHash(int index)
	{
		return (Hashtable)_levels.elementAt(index);
	}
	
	
	/**
	 * Returns true if the specified element can be promoted to another level.
	 * 
	 * @param key the key of the element to promote
	 */
	public final boolean isPromotable(Object key)
	{
		int index = getLevel(key);
		// Keys not found give -1, and keys in the last level have no higher level, so both return
		// false.
		return (index >= 0 && index < _numLevels-1);
	}
	
	
	/**
	 * Returns the level where the element obj is found
	 * Returns -1 if not found.
	 *
	 * @param	key	 Element key to query
	 * @return  level (index) of element or -1 if not found
	 */
	public final int getLevel(Object key)
	{
		for (int i=0; i < _numLevels; i++)
		{
			if ((getLevelHash(i)).containsKey(key)) return i;
		}
		return -1;
	}

	/**
	 * Returns the element from the element's key
	 * 
	 * @param	key	  key to query
	 * @return  element with this key or null if not found
	 */
	public final Object getElement(Object key)
	{
		Object element = null;
		int index = getLevel(key);
		if (index >= 0)
		{
			// Looks only in the level found by getLevel, which is the lowest level holding the
			// key.
			element = getLevelHash(index).get(key);
		}
		return element;
	}

	/**
	 * Promote all elements at level p to level p+1.
	 *
	 * @param	level
	 * @return	# of elements promoted
	 */
	public final int promoteAll(int level)
	{
		if (level < 0 || level >= _numLevels-1)
		{
			throw new IndexOutOfBoundsException("level is invalid");
		}
		int count = 0;
		// Keys and values are paired by walking both enumerations in step. The source table must
		// not change until the loop ends.
		Enumeration e = getLevelHash(level).elements();
		Enumeration keys = getLevelHash(level).keys();
		Hashtable hash = getLevelHash(level+1);
		while (e.hasMoreElements())
		{
			count++;
			hash.put(keys.nextElement(), e.nextElement());
		}
		// Cleared only after the copy, so the count equals the level's former size. A key already
		// in the next level takes the moved value.
		getLevelHash(level).clear();
		return count;
	}

	
	/**
	 * Demote the element obj to the previous level and return true
	 * Return false if obj was not found or is already in level 0
	 *
	 * @param	key  The element key to demote.
	 * @return	true if the element is demoted, false otherwise
	 */
	public final boolean demote(Object key)
	{
		if (!isDemotable(key)) return false;
		int index = getLevel(key);
		getLevelHash(index-1).put(key, getLevelHash(index).get(key));
		getLevelHash(index).remove(key);
		return true;
	}

	
	/**
	 * Returns true if the specified element can be demoted to a previous level.
	 * 
	 */
	public final boolean isDemotable(Object key)
	{
		// A missing key gives -1 and a level-0 key gives 0, so both are not demotable.
		return (getLevel(key) > 0);
	}
	
	
	/**
	 * Demote all elements at level p to level p-1.
	 * This is not recursive.
	 * 
	 * @param	level
	 * @return	# of elements demoted
	 */
	public final int demoteAll(int level)
	{
		if (level <= 0 || level > _numLevels-1)
		{
			throw new IndexOutOfBoundsException("level is invalid");
		}
		int count = 0;
		if (level <= 0 || level > _numLevels-1) return count;
		Enumeration e = getLevelHash(level).elements();
		Enumeration keys = getLevelHash(level).keys();
		Hashtable hash = getLevelHash(level-1);
		while (e.hasMoreElements())
		{
			count++;
			hash.put(keys.nextElement(), e.nextElement());
		}
		getLevelHash(level).clear();
		return count;
	}

	
	/**
	 * Removes all elements and their references from all levels.
	 */
	public final void clear()
	{
		for (int i=0; i < _numLevels; i++)
		{
			getLevelHash(i).clear();
		}
	}

	
	/**
	 * Returns whether the key is found at the given level.
	 *
	 * @return	true if the key is found at the given level, false otherwise
	 */
	public final boolean isInLevel(Object key, int level)
	{
		return getLevelHash(level).containsKey(key);
	}

	
	/**
	 * Returns the number of levels used.
	 *
	 * @return  The number of levels used.
	 */
	public final int getNumLevels()
	{
		return _numLevels;
	}

	
	/**
	 * Checks if PromoteData is empty (no elements in any level)
	 *
	 * @return	true if empty, false otherwise.
	 */
	public final boolean isEmpty()
	{
		for (int i=0; i < _numLevels; i++)
		{
			if (!isLevelEmpty(i)) return false; 
		}
		return true;
	}
	
	
	/**
	 * Checks if a particular level is empty.
	 *
	 * @return	true if the level is empty, false otherwise.
	 */	 
	public final boolean isLevelEmpty(int levelNum)
	{
		return (getLevelHash(levelNum).isEmpty());
	}
	
	
	/**
	 * Returns the number of elements in a particular level.
	 *
	 * @return	Number of elements in the level.
	 */
	public final int getLevelSize(int levelNum)
	{
		return getLevelHash(levelNum).size();
	}

	/**
	 * Returns the total number of elements in the PromoteData
	 *
	 * @return	Total number of elements in the queue
	 */
	public final int getSize()
	{
		int leng = 0;
		for (int i=0; i < _numLevels; i++)
		{
			leng += getLevelSize(i);
		}
		return leng;
	}
	
	
	/**
	 * Returns whether the obj is found at any level.
	 *
	 * @return	true if the obj is found, false otherwise
	 */
	public final boolean contains(Object obj)
	{
		for (int i=0; i < _numLevels; i++)
		{
			// Hashtable.contains tests values, not keys. Use containsKey for keys.
			if ((getLevelHash(i)).contains(obj)) return true;
		}
		return false;
	}

	/**
	 * Returns whether the key is found at any level.
	 *
	 * @return	true if the key is found, false otherwise
	 */
	public final boolean containsKey(Object key)
	{
		return (getLevel(key) >= 0);
	}

	/**
	 * Returns a String representation of all levels of the hashtable (the keys and elements).
	 * 
	 * @return A String representation of all levels of the hashtable (the keys and elements).
	 */
	public synchronized String toString()
	{
		StringBuffer result = new StringBuffer("{ ");
		for (int i = 0; i < _numLevels; i++)
		{
			result.append("Level "+i+":[");
			Hashtable hash = getLevelHash(i);
			// The loop is driven by the size, and keys and values come from matching enumerations
			// read in step.
			int lastIndex = hash.size();
			Enumeration keys = hash.keys();
			Enumeration e = hash.elements();
			for (int j = 0; j < lastIndex; j++)
			{
				result.append(keys.nextElement().toString()+"="+e.nextElement().toString());
				if (j < lastIndex - 1) result.append(", ");
			}
			result.append("]");
			if (i < _numLevels-1) result.append(", ");
		}
		result.append(" }");
		return result.toString(); 
	}
	
}
