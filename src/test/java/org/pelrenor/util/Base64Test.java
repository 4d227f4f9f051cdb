/*
 * Checks Base64EncodeStream and Base64DecodeStream as a pair: exact padded output, round trips of
 * every byte value, and the stream-state rules for finish, reset, mark and skip.
 */
package org.pelrenor.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class Base64Test
{
	/**
	 * Closing before reading out is what makes a trailing one- or two-byte group appear with its
	 * '=' padding.
	 */
	private static String encode(byte[] data) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Base64EncodeStream enc = new Base64EncodeStream(out);
		enc.write(data);
		enc.close();
		return out.toString("US-ASCII");
	}

	@Test
	public void encodesStandardTextAndDecodesItBack() throws IOException
	{
		assertEquals("TWFu", encode("Man".getBytes("US-ASCII")));
		// 77 and 97 plus a zero byte give 19, 22 and 4, so "TWE" plus one '='.
		assertEquals("TWE=", encode("Ma".getBytes("US-ASCII")));
		// 77 alone gives 19, then (77&3)<<4 = 16, so "TQ" plus two '='.
		assertEquals("TQ==", encode("M".getBytes("US-ASCII")));
		byte[] all = new byte[256];
		for (int i = 0; i < all.length; i++) all[i] = (byte) i;
		// Lengths 1, 2 and 3 hit each padding case, 4 and 5 cross a group boundary, and 256 covers
		// every byte value.
		for (int len : new int[] {1, 2, 3, 4, 5, 256})
		{
			byte[] data = java.util.Arrays.copyOf(all, len);
			Base64DecodeStream dec = new Base64DecodeStream(new ByteArrayInputStream(encode(data).getBytes("US-ASCII")));
			// The buffer is longer than the data, so one read could return extra bytes; it must
			// return exactly len.
			byte[] back = new byte[len + 4];
			assertEquals(len, dec.read(back));
			assertEquals(-1, dec.read());
			assertArrayEquals(data, java.util.Arrays.copyOf(back, len));
		}
	}

	@Test
	public void writeAfterFinishThrowsUntilReset() throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Base64EncodeStream enc = new Base64EncodeStream(out);
		enc.write('M');
		enc.finish();
		try
		{
			enc.write('a');
			fail("write after finish");
		}
		catch (IOException e)
		{
		}
		// Reset allows writes again without clearing the target, so the second group is appended
		// after "TQ==".
		enc.reset();
		enc.write("Man".getBytes("US-ASCII"));
		enc.finish();
		assertEquals("TQ==TWFu", out.toString("US-ASCII"));
	}

	@Test
	public void resetRewindsToMarkAcrossThePaddedEnd() throws IOException
	{
		Base64DecodeStream dec = new Base64DecodeStream(new ByteArrayInputStream("TWFuTQ==".getBytes("US-ASCII")));
		// Marking before any read with a limit above the 4 decoded bytes lets reset replay through
		// the padded last group.
		dec.mark(100);
		assertEquals("ManM", new String(dec.readAllBytes(), "US-ASCII"));
		dec.reset();
		assertEquals("ManM", new String(dec.readAllBytes(), "US-ASCII"));
	}

	@Test
	public void skipWithAHugeCountDrainsTheStream() throws IOException
	{
		Base64DecodeStream dec = new Base64DecodeStream(new ByteArrayInputStream("TWFuTQ==".getBytes("US-ASCII")));
		// Skip reports decoded bytes, 3 from "TWFu" plus 1 from "TQ==", not the requested count;
		// the second call returns 0 at the end.
		assertEquals(4, dec.skip(Long.MAX_VALUE));
		assertEquals(0, dec.skip(Long.MAX_VALUE));
		assertEquals(-1, dec.read());
	}
}
