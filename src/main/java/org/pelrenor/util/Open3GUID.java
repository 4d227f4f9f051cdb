/*
 * A unique identifier made from an RMI UID plus the local host's address as an int. The 14 bytes
 * that UID.write emits and the 4 address bytes make exactly the 18 bytes read back as two longs
 * and a short. toString writes the three parts as hex joined by dots, and setGUID parses that form
 * back.
 */
package org.pelrenor.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.rmi.server.UID;

public class Open3GUID implements Cloneable, Serializable
	{
	private long	_part1;
	private long	_part2;
	private short	_part3;

	private static int			_ip;

	static
		{
		try
			{
			byte[]	ip= InetAddress.getLocalHost().getAddress();
			// The masks drop the sign extension of Java's signed bytes, so the four address bytes
			// pack big-endian into one int.
			_ip=((0xFF000000&(ip[0]<<24))|(0x00FF0000&(ip[1]<<16))|(0x0000FF00&(ip[2]<<8))|(0x000000FF&ip[3]));
			}
		catch(Exception e)
			{
			Open3Error.logMessage(3,9,"Open3GUID","getNewGUID()","Unable to create true GUID, using UID: "+e);
			// With the address unknown, uniqueness rests on the UID alone.
			_ip=0;
			}
		}
	
	public Open3GUID()
		{
		try
			{
			UID							u=new UID();
			ByteArrayOutputStream		bos=new ByteArrayOutputStream();
			DataOutputStream			dos=new DataOutputStream(bos);
			u.write(dos);
			dos.writeInt(_ip);
			DataInputStream				din=new DataInputStream(new ByteArrayInputStream(bos.toByteArray()));
			_part1=din.readLong();
			_part2=din.readLong();
			_part3=din.readShort();
			}
		catch(Exception e)
			{
			throw(new IllegalStateException("Unable to create GUID"));
			}
		}
		
	public Open3GUID(String strGUID)
		{
		setGUID(strGUID);
		}
	
	public final String toString()
		{
		StringBuffer		sb=new StringBuffer(41);		
		sb.append(Long.toString(_part1,16));
		sb.append('.');
		sb.append(Long.toString(_part2,16));
		sb.append('.');
		// A negative part prints with a leading '-', which the radix-16 parsing in setGUID
		// accepts, so the string round-trips.
		sb.append(Integer.toString(_part3,16));
		return(sb.toString());
		}
	
	public final String getGUID() { return(toString()); }
	public final boolean equals(Open3GUID oOther) { return((_part1==oOther._part1)&&(_part2==oOther._part2)&&(_part3==oOther._part3)); }
	public final boolean equals(Object oOther) { return((oOther instanceof Open3GUID)&&equals((Open3GUID)oOther)); }
	public final int hashCode() { return((int)(_part1^(_part1>>>32)^_part2^(_part2>>>32))^_part3); }
	public static final String createNewGUID() { return((new Open3GUID()).toString()); }
	
	public final Object clone()
		{
		// The new object first builds a fresh UID, and then all three parts are overwritten with
		// this object's values.
		Open3GUID	oRet=new Open3GUID();
		oRet._part1=_part1;
		oRet._part2=_part2;
		oRet._part3=_part3;
		return(oRet);
		}

	public final void setGUID(String strGUID)
		{
		// The string is split at the first and last dot; a string without a dot makes substring
		// throw.
		_part1=(Long.valueOf(strGUID.substring(0,strGUID.indexOf('.')),16)).longValue();
		_part2=(Long.valueOf(strGUID.substring(strGUID.indexOf('.')+1,strGUID.lastIndexOf('.')),16)).longValue();
		_part3=(Short.valueOf(strGUID.substring(strGUID.lastIndexOf('.')+1,strGUID.length()),16)).shortValue();
		}
	}
