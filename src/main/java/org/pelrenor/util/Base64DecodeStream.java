/*
 * Decodes Base64 text from the wrapped stream. convert() reads four characters at a time and turns
 * them into up to three bytes in out_buf. read() hands those bytes out one by one, and the array
 * read and skip are built on read(). The field read_pos tracks how far out_buf has been consumed,
 * and end stops any further refills. mark() and reset() save and restore all this decoder state
 * along with the wrapped stream's own mark.
 */
package org.pelrenor.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64DecodeStream extends FilterInputStream
	{
	private byte			in_buf[];
	private byte			mark_in_buf[];
	private byte			out_buf[];
	private byte			mark_out_buf[];
	private boolean			end=false;
	private boolean			mark_end=false;
	private int				write_count;
	private int				mark_write_count;
	private int				read_pos;
	private int				mark_read_pos;
	private int				read_valid;
	private int				mark_read_valid;

	public Base64DecodeStream(InputStream i)
		{
		super(i);
		in_buf=new byte[4];
		mark_in_buf=new byte[4];
		out_buf=new byte[3];
		mark_out_buf=new byte[3];
		// Starting past the three-byte out_buf makes the first read() call convert() to fetch a
		// block.
		read_pos=4;
		}

	private void convert() throws IOException
		{
		int		tmp_char=0;
		// Once the final block is decoded, no more input is read, so read() drains out_buf and
		// then returns -1.
		if(end==true)
			return;
		end=false;
		if(read_pos<out_buf.length)
			return;
		read_pos=0;
		// A value of -1 means no data character was seen; otherwise it ends as the index of the
		// last non-padding character.
		write_count=-1;
		for(int i=0;i<4;i++)
			{
			tmp_char=super.read();
			if(tmp_char!='=' && tmp_char!=-1)
				{
				in_buf[i]=(byte)tmp_char;
				write_count=i;
				}
			}
		// Only the fourth read decides the block is final. For example, "QQ==" leaves write_count
		// at 1 and decodes to the single byte 65.
		if(tmp_char=='=' || tmp_char==-1)
			{
			end=true;
			switch(write_count)
				{
			case 0:
				out_buf=Base64Decoder.decode(in_buf[0]);
				break;
			case 1:
				out_buf=Base64Decoder.decode(in_buf[0],in_buf[1]);
				break;
			case 2:
				out_buf=Base64Decoder.decode(in_buf[0],in_buf[1],in_buf[2]);
				break;
			default:
				// This is reached only when the final block held no data character; read_pos stays
				// past out_buf, so read() returns -1.
				read_pos=9999;
				break;
				}
			}
		else
			out_buf=Base64Decoder.decode(in_buf[0],in_buf[1],in_buf[2],in_buf[3]);
		}

	@Override
	public synchronized int read() throws IOException
		{
		convert();
		if(read_pos<out_buf.length)
			return out_buf[read_pos++]&0xff;
		else
			return -1;
		}

	@Override
	public int read(byte[] b) throws IOException
		{
		return read(b,0,b.length);
		}

	@Override
	public int read(byte[] b,int off,int len) throws IOException
		{
		int								r;
		int								cnt=1;
		if(len<=0)
			return 0;
		r=read();
		if(r==-1)
			return -1;
		b[off]=(byte)r;
		// Once the first byte is stored, an IOException ends the loop and the bytes gathered so
		// far are returned.
		try
			{
			while(cnt<len)
				{
				r=read();
				if(r==-1)
					return cnt;
				if(b!=null)
					b[off+cnt]=(byte)r;
				cnt++;
				}
			}
		catch(IOException e)
			{
			}
		return cnt;
		}

	@Override
	public long skip(long n) throws IOException
		{
		// Skips at most 8192 bytes per call; the caller calls again for the rest.
		n=Math.min(n,8192);
		byte					b[]=new byte[(int)n];
		// At end of input read() gives -1, and nothing was skipped.
		return Math.max(read(b),0);
		}

	@Override
	public int available() throws IOException
		{
		return (int)Math.ceil(3*in.available()/4);
		}

	@Override
	public void close() throws IOException
		{
		in.close();
		}

	@Override
	public synchronized void mark(int readAheadLimit)
		{
		in.mark(readAheadLimit);
		System.arraycopy(in_buf,0,mark_in_buf,0,in_buf.length);
		// Sharing the array is enough because convert() replaces out_buf with a new array rather
		// than writing into it.
		mark_out_buf=out_buf;
		mark_end=end;
		mark_write_count=write_count;
		mark_read_pos=read_pos;
		mark_read_valid=read_valid;
		}

	@Override
	public synchronized void reset() throws IOException
		{
		in.reset();
		System.arraycopy(mark_in_buf,0,in_buf,0,mark_in_buf.length);
		out_buf=mark_out_buf;
		end=mark_end;
		write_count=mark_write_count;
		read_pos=mark_read_pos;
		read_valid=mark_read_valid;
		}

	@Override
	public boolean markSupported()
		{
		return in.markSupported();
		}
	}
