/*
 * Maps each Base64 character to its 6-bit value through a 256-entry table. Groups of two to four
 * values are then packed into bytes. The shorter decode overloads serve a final block cut short by
 * padding.
 */
package org.pelrenor.util;

public class Base64Decoder
	{
	static byte ByteTable[]=new byte[256];
	static
		{
		//Initialize ByteTable
		for(int i=0;i<256;i++)
			ByteTable[i]=-1;
		for(int i='A';i<='Z';i++)
			ByteTable[i]=(byte)(i-'A');
		for(int i='a';i<='z';i++)
			ByteTable[i]=(byte)(26+i-'a');
		for(int i='0';i<='9';i++)
			ByteTable[i]=(byte)(52+i-'0');
		ByteTable['+']=62;
		ByteTable['/']=63;
		ByteTable['=']=64;
		}

	public static int getByte(byte c)
		{
		return ByteTable[c];
		}

	public static byte[] decode(byte b1,byte b2,byte b3,byte b4)
		{
		byte			ret[]=new byte[3];
		// For example, 'T','W','F','u' are 19, 22, 5 and 46, which give the bytes 77, 97 and 110.
		ret[0]=(byte)((getByte(b1)<<2) | ((getByte(b2)&0x30)>>4));
		ret[1]=(byte)(((getByte(b2)&0xf)<<4) | ((getByte(b3)&0x3c)>>2));
		ret[2]=(byte)(((getByte(b3)&3)<<6) | getByte(b4));
		return ret;
		}

	public static byte[] decode(byte b1,byte b2,byte b3)
		{
		byte			ret[]=new byte[2];
		ret[0]=(byte)((getByte(b1)<<2) | ((getByte(b2)&0x30)>>4));
		ret[1]=(byte)(((getByte(b2)&0xf)<<4) | ((getByte(b3)&0x3c)>>2));
		return ret;
		}

	public static byte[] decode(byte b1,byte b2)
		{
		byte			ret[]=new byte[1];
		ret[0]=(byte)((getByte(b1)<<2) | ((getByte(b2)&0x30)>>4));
		return ret;
		}

	public static byte[] decode(byte b1)
		{
		byte			ret[]=new byte[1];
		ret[0]=(byte)((getByte(b1)<<2));
		return ret;
		}
	}
