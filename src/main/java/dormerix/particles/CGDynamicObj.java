/*
 * Runs short-lived effects in three steps. Text templates are parsed once and stored by name.
 * Copies of a template are placed at board coordinates on a numbered layer. A per-layer step ages
 * each copy, interpolates its size and alpha, draws it through the shared planar object and
 * removes it once its life is spent. Initialize clears both the templates and the running copies.
 */
package dormerix.particles;

import dormerix.core.Log;
import dormerix.gameplay.Game;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.system.FileManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Short-lived effects. A template (a .do file: texture, life in ms, start and end size) is placed
 * at board coordinates on a layer; each step ages it, grows and fades it, and drops it at the end
 * of its life.
 */
public class CGDynamicObj
{
	private CGTexture texture;
	private int life;
	private float startSize;
	private float endSize;

	private float x;
	private float y;
	private int layer;
	private int age;

	/**
	 * Parsed templates by name; a later template with the same name replaces the earlier one.
	 */
	private static HashMap<String, CGDynamicObj> templates = new HashMap<String, CGDynamicObj>();
	/**
	 * Running copies of every layer in one list; each step touches only the copies of its own
	 * layer.
	 */
	private static ArrayList<CGDynamicObj> current = new ArrayList<CGDynamicObj>();
	private static CGParticlePlanarObject planarObject = new CGParticlePlanarObject();
	private static float globalScale = 1.0f;

	public static void Initialize()
	{
		templates.clear();
		current.clear();
	}

	public static void SetParticlePlanarObject(CGParticlePlanarObject obj)
	{
		planarObject = obj;
	}

	public static void SetGlobalScale(float scale)
	{
		globalScale = scale;
	}

	public static void CreateDynamicObjectTemplate(String file, String name)
	{
		CGDynamicObj template = new CGDynamicObj();
		try
		{
			// Lines other than texture, life and size are ignored, and so are blank lines; a
			// keyword with too few values throws, and the catch below then leaves the template
			// unregistered.
			for (String line : FileManager.ReadText(file).split("\r?\n"))
			{
				String[] words = line.trim().split("\\s+");
				if (words[0].equals("texture"))
					template.texture = TextureManager.CreateFilteredTexture(words[1]);
				else if (words[0].equals("life"))
					template.life = Integer.parseInt(words[1]);
				else if (words[0].equals("size"))
				{
					template.startSize = Float.parseFloat(words[1]);
					template.endSize = Float.parseFloat(words[2]);
				}
			}
			// The template is stored only once the whole file has been read, so a failed read adds
			// no entry.
			templates.put(name, template);
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(16, "Dynamic object " + file + " not read: " + e);
		}
	}

	/** An unknown template name adds nothing. */
	public static void AddToCurrentDynamics(String name, float x, float y, float z, int layer)
	{
		CGDynamicObj template = templates.get(name);
		if (template == null)
			return;
		// Each copy takes the template's values and gets its own age, starting at 0, so copies
		// made from one template fade independently.
		CGDynamicObj obj = new CGDynamicObj();
		obj.texture = template.texture;
		obj.life = template.life;
		obj.startSize = template.startSize;
		obj.endSize = template.endSize;
		obj.x = x;
		obj.y = y;
		obj.layer = layer;
		current.add(obj);
	}

	public static void StepCurrentDynamics(int deltaTimeInMs, int layer)
	{
		Iterator<CGDynamicObj> it = current.iterator();
		while (it.hasNext())
		{
			CGDynamicObj obj = it.next();
			if (obj.layer != layer)
				continue;
			obj.age += deltaTimeInMs;
			// A life of 0 or less removes the copy on its first step, before the division below.
			if (obj.age >= obj.life)
			{
				it.remove();
				continue;
			}
			// Example: life 1000, size 20 to 60, age 250 gives t 0.25, a size of 30 before
			// scaling, and an alpha of 0.75.
			float t = (float) obj.age / obj.life;
			float size = (obj.startSize + (obj.endSize - obj.startSize) * t) * globalScale * Game.m_fScreenScale;
			// Board coordinates become screen pixels through the game's scale and offset, as the
			// size does.
			planarObject.Draw(obj.texture, Game.m_fScreenOffsetX + obj.x * Game.m_fScreenScale,
					Game.m_fScreenOffsetY + obj.y * Game.m_fScreenScale, size, 1.0f - t);
		}
	}

	public static void ClearCurrentDynamics()
	{
		current.clear();
	}
}
