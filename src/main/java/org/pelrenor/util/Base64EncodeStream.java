package org.pelrenor.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * <p>Title: Base64EncodeStream</p>
 *
 * <p>Description: Encodes a stream with Base 64 encoding allowing data written to the stream to be encoded to Base64 format</p>
 *
 */
public class Base64EncodeStream extends FilterOutputStream
	{
	/**
	 * Buffer to store input bytes
	 */
	protected byte	in_buf[];

	/**
	 * Hides FilterOutputStream.out; the constructor sets both to the same stream.
	 */
	protected OutputStream	out;
	protected int			pos;
	protected boolean		finished;

	/**
	 * Creates a new Base64EncodeStream to write Base64 encoded data to the specified OutputStream
	 *
	 * @param o OutputStream to write encoded data to
	 */
	public Base64EncodeStream(OutputStream o)
		{
		super(o);
		out=o;
		reset();
		}

	/**
	 * Removes any partially written characters and prepares the stream to be used again
	 */
	public void reset()
		{
		// Also clears finished, so the stream accepts writes again after finish().
		in_buf=new byte[3];
		finished=false;
		pos=0;
		}

	/**
	 * Fills out the Base64 block and writes the end of the stream
	 */
	public void finish() throws IOException
		{
		if(finished==true)
			return;
		finished=true;
		// pos 0 writes nothing, so a stream with no bytes written produces no output.
		switch(pos)
			{
		case 1:
			out.write(Base64Encoder.encode(in_buf[0]));
			break;
		case 2:
			out.write(Base64Encoder.encode(in_buf[0],in_buf[1]));
			break;
		case 3:
			out.write(Base64Encoder.encode(in_buf[0],in_buf[1],in_buf[2]));
			break;
			}
		}

	/**
	 * Writes a byte; throws IOException if the stream has been finished
	 */
	@Override
	public synchronized void write(int b) throws IOException
		{
		if(finished==true)
			throw new IOException();
		// A full group is encoded only when a fourth byte arrives. Up to three bytes wait for
		// finish(), which is why it handles pos 3.
		convert();
		in_buf[pos++]=(byte)(b&0xff);
		}

	/**
	 * Writes the passed byte array
	 */
	@Override
	public synchronized void write(byte b[]) throws IOException
		{
		write(b,0,b.length);
		}

	/**
	 * Writes len bytes from starting at off position of the byte array
	 */
	@Override
	public synchronized void write(byte b[],int off,int len) throws IOException
		{
		for(int i=0;i<len;i++)
			write(b[off+i]);
		}

	/**
	 * Flushes the underlying stream, but does not end the Base64 encoded block
	 */
	@Override
	public void flush() throws IOException
		{
		// Bytes still held in in_buf are not written; only finish() or close() emits them.
		out.flush();
		}

	/**
	 * Ends the Base64 block and writes close on the underlying stream
	 */
	@Override
	public void close() throws IOException
		{
		// out.close() runs even when finish() or flush() fails, and the error still reaches the caller.
		try
			{
			finish();
			flush();
			}
		finally
			{
			out.close();
			}
		}

	private void convert() throws IOException
		{
		if(pos<in_buf.length)
			return;
		out.write(Base64Encoder.encode(in_buf[0],in_buf[1],in_buf[2]));
		pos=0;
		}
	}
