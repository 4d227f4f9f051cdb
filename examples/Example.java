/*
 * Encodes the space-joined arguments as UTF-8 into memory and prints the Base64 text. It then
 * decodes that same buffer back to a string, prints it and logs its length.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.pelrenor.util.Base64DecodeStream;
import org.pelrenor.util.Base64EncodeStream;
import org.pelrenor.util.Open3Error;

/**
 * Writes its argument through Base64EncodeStream, reads it back through Base64DecodeStream and
 * logs one line with Open3Error.
 */
public class Example
	{
	public static void main(String args[]) throws Exception
		{
		ByteArrayOutputStream	encoded=new ByteArrayOutputStream();
		Base64EncodeStream		enc=new Base64EncodeStream(encoded);
		enc.write(String.join(" ",args).getBytes("UTF-8"));
		enc.close();
		System.out.println(encoded.toString("US-ASCII"));

		Base64DecodeStream		dec=new Base64DecodeStream(new ByteArrayInputStream(encoded.toByteArray()));
		String					text=new String(dec.readAllBytes(),"UTF-8");
		System.out.println(text);

		// Level 1 is INFO and group 0 is GENERAL, so log-table 0 or 1 holds this line back. The
		// length counts chars, not bytes, so "é" gives 1.
		Open3Error.logMessage(1,0,"Example","main","decoded "+text.length()+" characters");
		}
	}
