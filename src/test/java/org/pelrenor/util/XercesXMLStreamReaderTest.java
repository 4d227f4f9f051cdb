/*
 * Checks that XercesXMLStreamReader can skip text before the first tag so a DOM parser accepts the
 * rest. It also checks how a short read at a buffer offset treats a leading '>'.
 */
package org.pelrenor.util;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class XercesXMLStreamReaderTest
{
	@Test
	public void junkBeforeTheFirstTagIsSkippedForTheParser() throws Exception
	{
		XercesXMLStreamReader r = new XercesXMLStreamReader(new StringReader("junk\n<root><a>x</a></root>"));
		// The '<' lies within the first 100 characters, so "junk\n" is dropped before parsing.
		r.removeInvalid(100);
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(r));
		assertEquals("x", doc.getDocumentElement().getTextContent());
	}

	@Test(expected = IndexOutOfBoundsException.class)
	public void noTagWithinTheLimitThrows() throws IOException
	{
		// The first '<' is at position 6, past the limit of 5, so IndexOutOfBoundsException is
		// expected.
		new XercesXMLStreamReader(new StringReader("abcdef<a/>")).removeInvalid(5);
	}

	@Test
	public void twoCharacterReadsAtAnOffsetConsumeOnlyTheGreaterThan() throws IOException
	{
		char[] buf = new char[3];
		XercesXMLStreamReader r = new XercesXMLStreamReader(new StringReader(">a"));
		// Only the '>' is returned and consumed; "a" stays for the next read.
		assertEquals(1, r.read(buf, 1, 2));
		assertEquals('>', buf[1]);
		assertEquals('a', r.read());
		// With a lone '>' the same read fills both slots, giving ">\n".
		assertEquals(2, new XercesXMLStreamReader(new StringReader(">")).read(buf, 1, 2));
		assertEquals(">\n", new String(buf, 1, 2));
	}
}
