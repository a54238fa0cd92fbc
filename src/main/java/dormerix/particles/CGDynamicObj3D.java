package dormerix.particles;

public class CGDynamicObj3D
{
	/** Releases the templates and every running dynamic. */
	public static void Uninitialize()
	{
		// This also drops the templates, so each .do file must be created again.
		CGDynamicObj.Initialize();
	}
}
