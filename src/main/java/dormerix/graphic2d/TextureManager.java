package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import dormerix.core.Log;
import dormerix.system.FileManager;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Loads images from the assets once per path. A missing image gives a magenta texture.
 */
public class TextureManager
{
	private static final HashMap<String, CGTexture> textures = new HashMap<String, CGTexture>();

	public static CGTexture CreateTexture(String path)
	{
		return create(path, false);
	}

	public static CGTexture CreateFilteredTexture(String path)
	{
		return create(path, true);
	}

	/** Drops the cache; screens still holding a texture keep drawing it. */
	public static void ClearTextures()
	{
		textures.clear();
	}

	private static CGTexture create(String path, boolean filtered)
	{
		// Filtered and plain copies of one path are cached apart, for example "a.png" and
		// "a.png#f".
		String key = path + (filtered ? "#f" : "");
		CGTexture texture = textures.get(key);
		if (texture == null)
		{
			Bitmap bitmap = null;
			try
			{
				InputStream in = FileManager.OpenAsset(path);
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			}
			catch (Exception e)
			{
				Log.DEBUG_LOG(16, "Texture " + path + " not loaded: " + e);
			}
			// A missing or undecodable image becomes a 1x1 magenta bitmap. It is cached too, so
			// the path is not tried again until ClearTextures.
			if (bitmap == null)
			{
				bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
				bitmap.eraseColor(0xFFFF00FF);
			}
			texture = new CGTexture(bitmap, filtered);
			textures.put(key, texture);
		}
		return texture;
	}
}
