/*
 * Checks that PromoteData moves elements between levels in order, returns false or null at the
 * level limits, and removes only from the last level.
 */
package org.pelrenor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PromoteDataTest
{
	@Test
	public void promoteDemoteAndRemoveFromTheLastLevel()
	{
		PromoteData d = new PromoteData(3);
		d.addElement("a");
		d.addElement("b");
		d.addElement("c");
		// The oldest element at level 0, "a", moves up first.
		assertEquals("a", d.promoteNextElement(0));
		assertTrue(d.promoteElement("c"));
		assertEquals("{ Level 0:[b], Level 1:[a, c], Level 2:[] }", d.toString());
		// Level 2 is still empty, so nothing can be removed.
		assertNull(d.removeNextElement());
		assertEquals(2, d.promoteAll(1));
		assertFalse(d.promoteElement("a"));
		assertTrue(d.demoteElement("c"));
		assertEquals("{ Level 0:[b], Level 1:[c], Level 2:[a] }", d.toString());
		assertEquals(1, d.demoteAll(1));
		// Demoted "c" lands ahead of "b" at level 0.
		assertEquals("{ Level 0:[c, b], Level 1:[], Level 2:[a] }", d.toString());
		// "b" is not on the last level, so it cannot be removed; "a" can.
		assertFalse(d.removeElement("b"));
		assertEquals("a", d.removeNextElement());
		assertEquals(2, d.getSize());
	}

	/**
	 * Zero levels make construction throw ArrayIndexOutOfBoundsException.
	 */
	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void fewerThanOneLevelThrows()
	{
		new PromoteData(0);
	}
}
