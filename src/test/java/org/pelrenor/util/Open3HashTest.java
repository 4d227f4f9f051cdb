/*
 * Checks that Open3Hash keeps repeated keys as separate ordered entries and keeps keys paired with
 * values when entries are removed.
 */
package org.pelrenor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;

import org.junit.Test;

public class Open3HashTest
{
	@Test
	public void duplicateKeysKeepInsertionOrder()
	{
		Open3Hash h = new Open3Hash();
		h.put("k", "1");
		h.put("x", "2");
		h.put("k", "3");
		// Get returns the first value stored under a repeated key.
		assertEquals("1", h.get("k"));
		assertEquals("[1, 3]", Collections.list(h.getElementsByKey("k")).toString());
		assertEquals("[0, 2]", Collections.list(h.getIndicesByKey("k")).toString());
		Open3Hash copy = (Open3Hash) h.clone();
		// Removing position 0 shifts later entries down, so "x" becomes index 0; the earlier copy
		// keeps all three entries.
		assertEquals("1", h.removeElementAt(0));
		assertEquals("{[0]:x=2, [1]:k=3}", h.toString());
		assertEquals("{[0]:k=1, [1]:x=2, [2]:k=3}", copy.toString());
	}

	@Test
	public void removeElementKeepsKeysAndValuesPaired()
	{
		Open3Hash h = new Open3Hash();
		h.put("a", "x");
		h.put("b", "y");
		h.put("c", "x");
		// Removal is by key: "a" also holds "x" but stays, and a missing key gives null.
		assertEquals("x", h.removeElement("c"));
		assertEquals("{[0]:a=x, [1]:b=y}", h.toString());
		assertEquals("x", h.get("a"));
		assertNull(h.removeElement("c"));
	}
}
