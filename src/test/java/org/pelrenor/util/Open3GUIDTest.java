/*
 * Checks that an Open3GUID's text form parses back to an equal, equally hashed GUID, and that new
 * GUIDs differ.
 */
package org.pelrenor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

public class Open3GUIDTest
{
	@Test
	public void textParsesBackToAnEqualGUID()
	{
		Open3GUID a = new Open3GUID();
		Open3GUID b = new Open3GUID(a.toString());
		assertTrue(a.equals(b));
		assertTrue(new HashSet<Object>(Collections.singleton(a)).contains(b));
		assertEquals(a.getGUID(), b.toString());
		assertTrue(a.equals((Open3GUID) a.clone()));
		assertFalse(a.equals(new Open3GUID()));
		assertFalse(Open3GUID.createNewGUID().equals(Open3GUID.createNewGUID()));
		// Signed hexadecimal fields, the first at the most negative long, survive the parse and
		// print unchanged.
		Open3GUID neg = new Open3GUID("-8000000000000000.7fffffffffffffff.-8000");
		assertEquals("-8000000000000000.7fffffffffffffff.-8000", neg.toString());
	}

	/**
	 * Text with only one dot fails with StringIndexOutOfBoundsException instead of building a
	 * GUID.
	 */
	@Test(expected = StringIndexOutOfBoundsException.class)
	public void textWithOneDotThrows()
	{
		new Open3GUID("1a.2b");
	}
}
