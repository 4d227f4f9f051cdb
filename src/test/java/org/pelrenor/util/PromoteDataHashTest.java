/*
 * Checks that PromoteDataHash tracks each key's level, clamps promote and demote at the ends, and
 * lets remove take only keys on the last level.
 */
package org.pelrenor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PromoteDataHashTest
{
	@Test
	public void newKeyStartsAtLevelZeroAndRemoveTakesOnlyTheLastLevel()
	{
		PromoteDataHash h = new PromoteDataHash(3);
		assertNull(h.put("k", "v"));
		h.put("j", "x");
		assertEquals(0, h.getLevel("k"));
		assertTrue(h.promote("k"));
		assertTrue(h.promote("k"));
		// With 3 levels the top is 2, so a third promote fails.
		assertFalse(h.promote("k"));
		// Replacing a value returns the old one and leaves the key at level 2.
		assertEquals("v", h.put("k", "w"));
		assertEquals(2, h.getLevel("k"));
		assertEquals("{ Level 0:[j=x], Level 1:[], Level 2:[k=w] }", h.toString());
		// "j" sits at level 0, so remove returns null and keeps it.
		assertNull(h.remove("j"));
		assertFalse(h.demote("j"));
		// Level 2 holds only "k", so one key moves down; then "j" moves up, leaving both at level
		// 1.
		assertEquals(1, h.demoteAll(2));
		assertEquals(1, h.promoteAll(0));
		assertEquals(2, h.getLevelSize(1));
		assertTrue(h.promote("k"));
		assertEquals("w", h.remove("k"));
		assertNull(h.getElement("k"));
		assertEquals("x", h.getElement("j"));
	}
}
