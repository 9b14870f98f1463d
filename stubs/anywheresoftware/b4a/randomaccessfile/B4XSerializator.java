/*
 * Stand-in for B4XSerializator (RandomAccessFile library), which no registry serves. It writes
 * a marker and the string; bytes without the marker are refused.
 */
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class B4XSerializator {
	private static final int MARKER = 0xB45E0001;

	public byte[] ConvertObjectToBytes(Object object) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(MARKER);
		out.writeUTF((String) object);
		return bytes.toByteArray();
	}

	public Object ConvertBytesToObject(byte[] data) throws IOException {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		if (data.length < 6 || in.readInt() != MARKER)
			throw new IOException("Not serialized data.");
		return in.readUTF();
	}
}
