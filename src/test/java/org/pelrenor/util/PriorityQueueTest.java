/*
 * Checks PriorityQueue ordering by level and front or back insertion, removal by value, and null
 * results once empty.
 */
package org.pelrenor.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PriorityQueueTest
{
	@Test
	public void higherLevelFirstAndFrontBeforeBack()
	{
		// Three levels, 0 to 2; higher levels come out first.
		PriorityQueue q = new PriorityQueue(3);
		q.addElement("low", 0);
		q.addElement("b", 2);
		// Adding to the front places "a" ahead of "b", which was added earlier at the same level.
		q.addElementToFront("a", 2);
		q.addElement("mid", 1);
		assertArrayEquals(new Object[] {"a", "b", "mid", "low"}, q.toArray());
		assertEquals("mid", q.removeElement("mid"));
		assertNull(q.removeElement("gone"));
		assertEquals("a", q.removeElement());
		assertEquals("b", q.removeElement());
		assertEquals("low", q.removeElement());
		assertEquals(0, q.size());
		assertNull(q.removeElement());
		assertNull(q.removeElement(2));
	}
}
