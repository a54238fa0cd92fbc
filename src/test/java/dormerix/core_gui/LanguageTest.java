/*
 * Sets the JVM default locale before the menu is built, then reads a mode name on the menu and the
 * first rules text on the help screen in that language. The restoreLocale method puts back the
 * locale that was captured when the test was constructed, because the default is shared by every
 * later test in the same JVM.
 */
package dormerix.core_gui;

import static org.junit.Assert.assertEquals;

import dormerix.project_gui.Solitaire_HelpScreen;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The device language picks the texts' column (expected texts as in gameTexts.EEE). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class LanguageTest extends ScreenTest
{
	/**
	 * Captured when the test is constructed, before any test changes the default.
	 */
	final Locale before = Locale.getDefault();

	@After
	public void restoreLocale()
	{
		Locale.setDefault(before);
	}

	@Test
	public void germanDeviceReadsGerman() throws Exception
	{
		Locale.setDefault(Locale.GERMAN);
		app.toMainMenu();
		assertEquals("Pyramide", text(1135));
		tapUntil(400, 307, Solitaire_HelpScreen.class);
		assertEquals("Lege alle 52 Karten auf die vier Zielstapel. Jeder Zielstapel beginnt mit einem Ass "
			+ "und wird in derselben Farbe bis zum K\u00f6nig aufgebaut.", text(1108));
	}

	@Test
	public void brazilianDeviceReadsBrazilianNotEuropeanPortuguese() throws Exception
	{
		// Brazilian Portuguese must choose its own column, not the European Portuguese one.
		Locale.setDefault(new Locale("pt", "BR"));
		app.toMainMenu();
		assertEquals("Cl\u00e1ssico", text(1105));
		tapUntil(400, 307, Solitaire_HelpScreen.class);
		assertEquals("Leve as 52 cartas para as quatro funda\u00e7\u00f5es. Cada funda\u00e7\u00e3o come\u00e7a com um "
			+ "\u00c1s e sobe no mesmo naipe at\u00e9 o Rei.", text(1108));
	}
}
