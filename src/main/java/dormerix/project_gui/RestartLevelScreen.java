package dormerix.project_gui;

import dormerix.gameplay.Game;
import dormerix.project_gameplay.CGEngine;

/**
 * Yes/no confirmation over the pause menu before dealing the current game anew.
 */
public class RestartLevelScreen extends QuitLevelScreen
{
	public RestartLevelScreen()
	{
		super("TID_SURE_RESTART");
	}
	
	@Override
	protected void onYes()
	{
		// The game is dealt anew and resumed before this screen closes. getParent().getParent()
		// must be the HUD.
		CGEngine.RestartLevel();
		CGEngine.m_bGameActive = true;
		Game.m_bPause = false;
		// The pause menu is skipped: on closing, the HUD under it becomes current again.
		setParent( getParent().getParent() );
		SetNextScreen( null );
		readyForClose = true;
		StartAnimationOut();
	}
}
