package org.pelrenor.util;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Levels of FIFO Vectors. New elements enter level 0 and move up by promotion. Only the last level
 * is drained by removeNextElement, removeElement and removeAll.
 */
public class PromoteData
{
	private Vector _levels = null;
	private int _numLevels = 0;

	/**
	 * Creates a PromoteData with the default number of levels (2).
	 *
	 */
	public PromoteData()
	{
		this(2);
	}

	/**
	 * Creates a PromoteData with the specified levels.
	 *
	 * @param	levels	The number of levels for this object.
	 */
	public PromoteData(int levels)
	{
		this(levels, 10);
	}
	
	
	/**
	 * Creates a PromoteData with the specified levels.
	 *
	 * @param	levels	The number of levels for this object.
	 * @param	   initialCapacity The initial number of buckets in each level
	 */
	public PromoteData(int levels, int initialCapacity)
	{
		this(levels, initialCapacity, 10);
	}
	
	
	/**
	 * Creates a PromoteData with the specified levels.
	 *
	 * @param	levels	The number of levels for this object.
	 * @param	   initialCapacity The initial number of buckets in each level
	 * @param	capacityIncrement   The increment size for the number of buckets in each Vector level instance
	 */
	public PromoteData(int levels, int initialCapacity, int capacityIncrement)
	{
		// Rejects zero and below, so _numLevels-1 is always a valid level. With one level, level 0
		// is also the last level and nothing can be promoted or demoted.
		if (levels < 1)
		{
			throw new ArrayIndexOutOfBoundsException("levels cannot be negative");
		}
		_numLevels = levels;
		_levels = new Vector(_numLevels);
		// Each level gets its own Vector with the same capacity settings.
		for (int i=0; i < _numLevels; i++)
		{
			_levels.addElement(new Vector(initialCapacity, capacityIncrement));
		}
	}

   
	/**
	 * Add element to the end of the first level
	 *
	 * @param	obj		 Element to add
	 */
	public final void addElement(Object obj)
	{
		(getLevelVector(0)).addElement(obj);
	}

	/**
	 * Removes and returns next element from the last level (first element of the last level's vector)
	 *
	 * @return  The element that's removed.
	 */
	public final Object removeNextElement()
	{
		Object obj = null;
		// Takes from the head of the last level, so elements leave in the order they were promoted
		// into it. An empty level gives null.
		Vector v = getLevelVector(_numLevels-1);
		if (!v.isEmpty())
		{
			obj = v.elementAt(0);
			v.removeElementAt(0);
		}
		return obj;
	}
	
	
	/**
	 * Removes the specified element from the last level and returns true if found and false if not.
	 *
	 * @param	obj  Object to remove
	 * @return  True if obj was found and removed, false otherwise
	 */
	public final boolean removeElement(Object obj)
	{
		Vector v = getLevelVector(_numLevels-1);
		if (v.contains(obj))
		{
			v.removeElementAt(v.indexOf(obj));
			return true;
		}
		return false;
	}

	
	/**
	 * Removes all elements in the last level
	 */
	public final void removeAll()
	{
		(getLevelVector(_numLevels-1)).removeAllElements();
	}
	
	
	/**
	 * Promotes the next element of the vector at the specified level, levelNum.
	 *
	 * @param	levelNum   Level of element to promote
	 * @return  The next element of the vector at level levelNum
	 */
	public final Object promoteNextElement(int levelNum)
	{
		// Only levels 0 to _numLevels-2 may promote, because the last level has nowhere to go.
		// With 3 levels, that means 0 and 1. The element leaves the head of its level and joins
		// the tail of the next.
		if (levelNum < 0 || levelNum >= _numLevels-1)
		{
			throw new ArrayIndexOutOfBoundsException("levelNum is invalid");
		}
		Object obj = null;
		Vector v = getLevelVector(levelNum);
		if (!v.isEmpty())
		{
		  obj = v.elementAt(0);
		  v.removeElementAt(0);
		  getLevelVector(levelNum+1).addElement(obj);
		}
		return obj;
	}

	
	/**
	 * Promotes the element obj to the next level if found and returns true.
	 * Returns false if not found, or if obj was already in the last level.
	 * 
	 * @param	obj	 Element to promote
	 * @return  true if promoted, false otherwise
	 */
	public final boolean promoteElement(Object obj)
	{
		// getElementLevel reports the lowest level that holds obj, and Vector.removeElement drops
		// only its first equal occurrence there. Copies at other levels stay put.
		int index = getElementLevel(obj);
		if (index < 0 || index >= _numLevels-1) return false;
		getLevelVector(index).removeElement(obj);
		getLevelVector(index+1).addElement(obj);
		return true;
	}

	
	private final Vector getLevelVector(int index)
	{
		return (Vector)_levels.elementAt(index);
	}
	
	
	/**
	 * Returns the level where the element obj is found
	 * Returns -1 if not found.
	 *
	 * @param	obj	 Element to query
	 * @return  level (index) of element or -1 if not found
	 */
	public final int getElementLevel(Object obj)
	{
		for (int i=0; i < _numLevels; i++)
		{
			if (getLevelVector(i).contains(obj)) return i;
		}
		return -1;
	}

	/**
	 * Promote all elements at level p to level p+1.
	 *
	 * @return	# of elements promoted
	 */
	public final int promoteAll(int levelNum)
	{
		if (levelNum < 0 || levelNum >= _numLevels-1)
		{
			throw new IndexOutOfBoundsException("levelNum is invalid");
		}
		int count = 0;
		// Appends in order to the tail of the next level, then empties the source. The returned
		// count equals the source level's former size.
		Enumeration e = (getLevelVector(levelNum)).elements();
		Vector v = getLevelVector (levelNum+1);
		while (e.hasMoreElements())
		{
			count++;
			v.addElement(e.nextElement());
		}
		(getLevelVector(levelNum)).removeAllElements();
		return count;
	}

	
	/**
	 * Demote the element obj to the previous level and return true
	 * Return false if obj was not found or is already in level 0
	 *
	 * @param	obj		  The element to demote.
	 * @return	true if the element is demoted, false otherwise
	 */
	public final boolean demoteElement(Object obj)
	{
		int index = getElementLevel(obj);
		if (index <= 0 || index > _numLevels-1) return false;
		getLevelVector(index).removeElement(obj);
		// A demoted element goes to the front of the lower level, making it the next one
		// promoteNextElement takes from that level.
		getLevelVector(index-1).insertElementAt(obj, 0);
		return true;
	}

	/**
	 * Demote all elements at level p to level p-1.
	 * This is not recursive.
	 *
	 * @return	# of elements demoted
	 */
	public final int demoteAll(int levelNum) 
	{
		if (levelNum <= 0 || levelNum > _numLevels-1)
		{
			throw new IndexOutOfBoundsException("levelNum is invalid");
		}
		int count = 0;
		// Each pass moves the tail of this level to index 0 of the lower level, so the original
		// order is kept ahead of what was already there. Example: level 1 [a, b], level 0 [c]
		// becomes [b, c] after the first pass, then [a, b, c].
		while (demoteLastElement(levelNum) != null) {count++;}
		return count;
	}
 
	
	/**
	 * Demote the last element at level levelNum to level levelNum-1.
	 *
	 * @return	The demoted element or null if the levelNum level is empty
	 */
	public final Object demoteLastElement(int levelNum) 
	{
		if (levelNum <= 0 || levelNum > _numLevels-1)
		{
			throw new ArrayIndexOutOfBoundsException("levelNum is invalid");
		}
		Object obj = null;
		Vector v = getLevelVector(levelNum);
		if (!v.isEmpty())
		{
		  obj = v.elementAt(v.size()-1);
		  v.removeElementAt(v.size()-1);
		  getLevelVector(levelNum-1).insertElementAt(obj, 0);
		}
		return obj;
	}

	
	/**
	 * Removes all elements and their references from all levels.
	 */
	public final void clear()
	{
		for (int i=0; i < _numLevels; i++)
		{
			getLevelVector(i).removeAllElements();
		}
	}

	
	/**
	 * Returns whether the obj is found at level levelNum.
	 *
	 * @return	true if the obj is found at level levelNum, false otherwise
	 */
	public final boolean isInLevel(Object obj, int levelNum)
	{
		return (getLevelVector(levelNum)).contains(obj);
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
		return (getLevelVector(levelNum).isEmpty());
	}
	
	
	/**
	 * Returns the number of elements in a particular level.
	 *
	 * @return	Number of elements in the level.
	 */
	public final int getLevelSize(int levelNum)
	{
		return getLevelVector(levelNum).size();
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
			if ((getLevelVector(i)).contains(obj)) return true;
		}
		return false;
	}

	
	/**
	 * Returns a string representation of this PromoteData. 
	 * Elements are separated by a comma.
	 *
	 * @return	A string with the format:
	 *			"{ Level 0:[...], Level 1:[...] }"
	 */
	public synchronized String toString()
	{
		StringBuffer result = new StringBuffer("{ ");
		for (int i = 0; i < _numLevels; i++)
		{
			result.append("Level "+i+":[");
			Vector v = getLevelVector(i);
			// The loop is driven by the size, and separators go only between items.
			int lastIndex = v.size();
			Enumeration e = v.elements();
			for (int j = 0; j < lastIndex; j++)
			{
				result.append(e.nextElement().toString());      
				if (j < lastIndex - 1) result.append(", ");
			}
			result.append("]");
			if (i < _numLevels-1) result.append(", ");
		}
		result.append(" }");
		return result.toString(); 
	}
}
