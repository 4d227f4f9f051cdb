package org.pelrenor.util;

public class Base64Encoder
	{
	/**
	 * Maps a 6-bit value to its character, the reverse of Base64Decoder.ByteTable.
	 */
	static byte CharTable[]=new byte[64];
	static
		{
		//Initialize CharTable
		for(int i=0;i<26;i++)
			CharTable[i]=(byte)('A'+i);
		for(int i=0;i<26;i++)
			CharTable[26+i]=(byte)('a'+i);
		for(int i=0;i<10;i++)
			CharTable[52+i]=(byte)('0'+i);
		CharTable[62]='+';
		CharTable[63]='/';
		}

	public static byte[] encode(byte b1,byte b2,byte b3)
		{
		byte			ret[]=new byte[4];
		// "Man" is 77, 97 and 110, which give 19, 22, 5 and 46: "TWFu".
		ret[0]=CharTable[(b1&0xfc)>>2];
		ret[1]=CharTable[((b1&3)<<4) | ((b2&0xf0)>>4)];
		ret[2]=CharTable[((b2&0xf)<<2) | ((b3&0xc0)>>6)];
		ret[3]=CharTable[b3&0x3f];
		return ret;
		}

	public static byte[] encode(byte b1,byte b2)
		{
		byte			ret[]=encode(b1,b2,(byte)0);
		ret[3]='=';
		return ret;
		}

	public static byte[] encode(byte b1)
		{
		byte			ret[]=encode(b1,(byte)0,(byte)0);
		ret[2]='=';
		ret[3]='=';
		return ret;
		}
	}
