package dormerix.core_gui;

import static org.junit.Assert.*;

import com.baltoro.solitaire11in1.AppDriver;

import dormerix.project_gui.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class MainMenuTest
{
	final AppDriver app = new AppDriver();

	static String text(UIScreen s, int id)
	{
		return ((UIStaticText) s.findByID(id)).text;
	}

	@Test
	public void startGoesThroughLogosAndSplashToTranslatedMenu() throws Exception
	{
		app.start();
		List<Class<?>> seen = new ArrayList<>();
		long t = System.currentTimeMillis();
		for (int i = 0; i < 1000 && !(app.screen() instanceof MainMenuScreen); i++)
		{
			app.frame();
			if (seen.isEmpty() || seen.get(seen.size() - 1) != app.screen().getClass())
				seen.add(app.screen().getClass());
		}
		System.out.println("ms " + (System.currentTimeMillis() - t));
		assertEquals(Arrays.asList(Logo1Screen.class, Logo2Screen.class, SplashScreen.class, MainMenuScreen.class), seen);
		assertEquals("Klondike", text(app.screen(), 1105));
	}
}
