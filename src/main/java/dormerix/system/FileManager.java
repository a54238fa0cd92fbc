package dormerix.system;

import dormerix.core.ApplicationData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Asset access: every path in the code starts with '/', which is stripped to name the asset.
 */
public class FileManager
{
	public static String m_szURL = "";

	public static InputStream OpenAsset(String path) throws IOException
	{
		// One leading slash is dropped: "/cards/shadow.png" opens "cards/shadow.png".
		return ApplicationData.m_AppActivity.getAssets().open(path.startsWith("/") ? path.substring(1) : path);
	}

	public static String ReadText(String path) throws IOException
	{
		InputStream in = OpenAsset(path);
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			// Text assets are decoded as UTF-8.
			return out.toString("UTF-8");
		}
		finally
		{
			// The stream is closed even when reading fails.
			in.close();
		}
	}
}
