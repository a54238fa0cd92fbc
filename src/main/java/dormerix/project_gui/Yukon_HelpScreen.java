package dormerix.project_gui;

/**
 * Paged help screen for Yukon: four pages, laid out and paged as the Russian help.
 */
public class Yukon_HelpScreen extends Russian_HelpScreen
{
	public Yukon_HelpScreen()
	{
		// Only the layout and the translation ids differ from the Russian help.
		super("/help_yukon_view.lrs", "TID_YUKON", "TID_HELP_YUKON_");
	}
}
