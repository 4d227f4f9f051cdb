package org.pelrenor.util;

import java.util.Enumeration;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * One list per priority level. A higher index means higher priority, and the number of levels is
 * fixed at construction. A priority outside 0..levels-1 makes Vector.elementAt throw.
 */
public class PriorityQueue
{
	private Vector _lists = null;
	/**
	 * Creates a new PriorityQueue with the default number of queue levels (10).
	 */
	public PriorityQueue()
	{
		// Ten levels, so priorities run from 0 to 9.
		this(10);
	}

	/**
	 * Creates a new PriorityQueue with the same number of queue levels as initialSize.
	 *
	 * @param	initialSize   The number of queue levels.
	 */
	public PriorityQueue(int initialSize)
	{
		_lists = new Vector(initialSize);
		for (int i=0; i < initialSize; i++)
		{
			_lists.addElement(new LinkedList());
		}
	}

	/**
	 * Adds an element to the front of the priority queue of the given priority.
	 *
	 * @param	element	The object to be added.
	 * @param	priority	  The priority to add the object to.
	 */
	public void addElementToFront(Object element, int priority)
	{
		((LinkedList)_lists.elementAt(priority)).addFirst(element);
	}

	/**
	 * Adds an element to the end of the priority queue of the given priority.
	 *
	 * @param	element	 The object to be added.
	 * @param	priority		The priority to add the object to.
	 */
	public void addElement(Object element, int priority)
	{
		((LinkedList)_lists.elementAt(priority)).addLast(element);
	}

	/**
	 * Removes and returns object at head of queue with highest priority, or null if empty.
	 *
	 * @return	The head element of the priority queue with highest priority or null if empty.
	 */
	public Object removeElement()
	{
		LinkedList list = null;
		// Scans from the highest level down to the first nonempty list. If every list is empty, p
		// ends at -1 and null is returned, the same result as a stored null.
		int p = _lists.size()-1;
		while (p >= 0 && (list = (LinkedList)_lists.elementAt(p)).size() <= 0) p--;
		if (p < 0) return null;
		Object obj = list.getFirst();
		
		list.removeFirst();
		return obj;

	}

	/**
	 * Removes and returns object at head of queue with given priority, or null if empty.
	 *
	 * @param	priority  The priority of the queue we want to remove the head element from.
	 * @return   The head element of the queue with this priority or null if empty.
	 */
	public Object removeElement(int priority)
	{
		LinkedList list = (LinkedList) _lists.elementAt(priority);
		Object element = null;
		
		if (list.size() > 0)
		{
			element = list.getFirst();
			list.removeFirst();
		}
		return element;
	}
   
	/**
	 * Removes the specified element from the queue and returns the same element, or null if not found.
	 *
	 * @param	element  The element we want to remove from the queue.
	 * @return	The removed element or null if not found.
	 */
	public Object removeElement(Object element)
	{
		int p = 0;
		while (p < _lists.size() && !((LinkedList)_lists.elementAt(p)).remove(element)) p++;
		if (p < _lists.size()) return element;
		return null;
	}

	/**
	 * Returns the number of elements in the priority queue.
	 *
	 * @return	Number of elements in the queue.
	 */
	public int size()
	{
		int leng = 0;
		for (int i=0; i < _lists.size(); i++)
		{
			leng += ((LinkedList)_lists.elementAt(i)).size();
		}
		return leng;
	}
   
	/**
	 * Returns the number of elements in a particular priority level of the priority queue.
	 * 
	 * @param priority the priority level 
	 * @return the number of elements at this priority level
	 */
	public int size(int priority)
	{
		return ((LinkedList)_lists.elementAt(priority)).size();
	}
   
	/**
	 * Checks if the priority queue is empty or not.
	 *
	 * @return	true if empty, false otherwise.
	 */
	public boolean isEmpty()
	{
		return (size() == 0);
	}

	/**
	 * Returns an array that contains the objects in the queue.
	 *
	 * @return	An array that contains the objects in the queue or
	 *			empty array if there are no objects in the queue.
	 **/
	public Object[] toArray()
	{
		Object[] result = new Object[size()];
		int offset = 0;
		// Copies the highest level first, so the array follows the order in which removeElement()
		// would hand elements out.
		for (int p = _lists.size()-1; p >= 0; p--)
		{
			Object[] temp = ((LinkedList)_lists.elementAt(p)).toArray();
			System.arraycopy(temp, 0, result, offset, temp.length);
			offset += temp.length;
		}
		return result;
	}
   
	/**
	 * Returns an enumeration that contains all of the items in the queue.
	 * 
   * @return	An enumeration that contains all the elements of this PriorityQueue
	 **/
	public Enumeration elements()
	{
		return new PriorityQueueEnumerator(this);
	}
   
	private final class PriorityQueueEnumerator implements Enumeration
	{
		Object[] items;
		int count;

		public PriorityQueueEnumerator(PriorityQueue priQueue)
		{
			// Takes a snapshot at creation. Adds and removes made afterwards are not seen by this
			// enumeration.
			items = priQueue.toArray();
			count=0;
		}

		public boolean hasMoreElements()
		{
			return count < items.length;
		}
      
		public Object nextElement()
		{
			if (hasMoreElements())
			{
				return items[count++];
			}
			throw new NoSuchElementException("PriorityQueueEnumerator");
		}
	}
}
