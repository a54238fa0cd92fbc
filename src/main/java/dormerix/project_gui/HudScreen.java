/*
 * The in-game HUD. Each frame it rewrites the score and time labels from CGLevelStats and Board,
 * and shows the autocomplete and undo buttons only while Board allows them. The hint, autocomplete
 * and undo buttons play a click and call the matching static Board action. Pause, or back, drops
 * the held cards, sets the game pause flag and makes a LevelPauseScreen current at once, with this
 * HUD as its parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.gameplay.Game;
import dormerix.project_gameplay.Board;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

public class HudScreen extends UIScreen {
	public static final int ID_BUTTON_PAUSE = 100;
	public static final int ID_BUTTON_HINT = 101;
	public static final int ID_BUTTON_AUTOCOMPLETE = 102;
	public static final int ID_BUTTON_UNDO = 103;

	protected static final int ID_STATIC_TIME = 200; // FOR TIME
	protected static final int ID_STATIC_SCORE = 201; // FOR SCORE

	UIStaticText scoreText, timeText;
	UIButton autocompleteButton, undoButton;

	public HudScreen() {
		loadFromFile("/hud_view.lrs");
		SetTransition(UIScreen.eTransitionType_Black, UIScreen.eTransitionType_None, 300);

		m_nModalScreen = 0;

		scoreText = (UIStaticText) findByID(ID_STATIC_SCORE);
		scoreText.setFontSize(30);
		scoreText.setAlignment(6);
		// Time-only games hide the score, and onUpdate then skips rewriting it.
		scoreText.setVisible(!Board.timeOnly);

		timeText = (UIStaticText) findByID(ID_STATIC_TIME);
		timeText.setFontSize(30);
		timeText.setAlignment(6);

		autocompleteButton = (UIButton) findByID(ID_BUTTON_AUTOCOMPLETE);
		// Both buttons start hidden; onUpdate sets their visibility again every frame.
		autocompleteButton.setVisible(false);
		undoButton = (UIButton) findByID(ID_BUTTON_UNDO);
		undoButton.setVisible(false);
	}

	@Override
	public void onBack() {
		Board.ClearHand();
		// The flag is set before LevelPauseScreen is built, so that screen's constructor records
		// m_bWasPause as true.
		Game.m_bPause = true;
		UIScreen.SetNextScreen(new LevelPauseScreen());
		GetNextScreen().setParent(this);
		GetNextScreen().StartAnimationIn();
		// The pause screen becomes current right away instead of waiting as the next screen, so
		// the next-screen slot is cleared afterwards.
		UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
		UIScreen.SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
	}

	@Override
	public boolean onTouchDownAction(int nID) {
		// Touch-down is never consumed here; all buttons act on touch-up.
		return false;
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		switch (nID) {
		case ID_BUTTON_PAUSE:
			CGSoundSystem.Play(0, false);
			onBack();
			return true;
		case ID_BUTTON_HINT:
			CGSoundSystem.Play(0, false);
			Board.Hint();
			return true;
		case ID_BUTTON_AUTOCOMPLETE:
			CGSoundSystem.Play(0, false);
			Board.Autocomplete();
			return true;
		case ID_BUTTON_UNDO:
			CGSoundSystem.Play(0, false);
			Board.Undo();
			return true;
		}

		return false;
	}

	
	@Override
	public boolean keyTouchEvent(TouchCommand command) {
		// When the base class consumes a key or touch command, any cards in hand are dropped so
		// none stay held.
		if(super.keyTouchEvent(command)) {
			Board.ClearHand();
			return true;
		}
		
		return false;
	}
	
	@Override
	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);

		if (!Board.timeOnly) {
			//Set score text
			scoreText.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_YOURSCORE")
							+ ApplicationData.defaultFont.encodeDynamicString(" " + CGLevelStats.m_nScore));
		}

		//Set time text
		int nTimerMin = (int) (Board.timerTotal) / 60;
		int nTimerSec = (int) (Board.timerTotal) % 60;

		timeText.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TIME") + ApplicationData
						.defaultFont.encodeDynamicString(" " + String.format("%02d:%02d", nTimerMin, nTimerSec)));
		autocompleteButton.setVisible(Board.canAutocomplete);
		undoButton.setVisible(Board.CanUndo());
	}
	
	@Override
	public void onExternalMethod(int nCommand) {		
	}
}
