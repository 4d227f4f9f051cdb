package org.pelrenor.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class XercesXMLStreamReader extends BufferedReader
{

	private boolean _insertChars = false;

	
	public XercesXMLStreamReader(Reader in)
	{
		super(in);

	}
	
	
	public XercesXMLStreamReader(Reader in, int sz)
	{
		super(in, sz);

	}

	
	/**
	 * Outside mark and reset are disabled. This class calls super.mark and super.reset itself, so
	 * a caller's mark could otherwise overwrite the internal one.
	 */
	public boolean markSupported()
	{
		return false;
	}

	public void mark(int readAheadLimit)
	throws IOException
	{
	}

	public void reset()
	throws IOException
	{
	}

	
	/**
	 * Skips characters up to the next '<', failing if none is found within limit characters.
	 */
	public void removeInvalid(int limit) throws IOException
	{
		int count = 0;
		super.mark(limit);
	
		// Reads at most limit characters, which stays within the mark so reset remains valid. End
		// of stream gives -1, not '<', and counts toward the limit.
		for (count=0; count < limit && (super.read() != '<'); count++);
		if (count == limit) 
		{
			super.reset();
			throw new IndexOutOfBoundsException("Character limit reached");
		}
		else 
		{
			super.reset();
			// Rewinds and skips exactly count characters, leaving '<' as the next one read.
			super.skip(count);
		}
	}

	/**
	 * For two-character reads starting with '>', only the '>' is consumed; a lone
	 * trailing '>' is followed by a newline.
	 */
	public int read(char[] cbuf, int offset, int leng)
	throws IOException
	{
		int count;
		// Marks first so a two-character read can be rewound. Only the '>' is then consumed, and
		// the second character stays for the next read.
		super.mark(leng);
		if (leng == 2)
		{
			int numRead = super.read(cbuf, offset, leng);
			if (numRead == 2)
			{
				if (cbuf[offset] == '>')
				{
					super.reset();
					super.read();
					return 1;
				}
				return numRead;
			}
			else if (numRead == 1)
			{
				if (cbuf[offset] == '>')
				{
					cbuf[offset+1] = '\n';
					return 2;
				}
			}
			return numRead;
		}
		else
		{
			return super.read(cbuf, offset, leng);
		}
	}


}
