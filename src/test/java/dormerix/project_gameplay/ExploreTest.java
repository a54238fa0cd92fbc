package dormerix.project_gameplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class ExploreTest
{
	@Test
	public void explore() throws Exception
	{
		long t = System.currentTimeMillis();
		Rig.open(0);
		System.out.println("mode " + CGEngine.m_nCurrentMode + " screen " + Rig.app.screen() + " total " + Rig.total() + " deck " + Board.SolitaireDeckPile.size() + " ms " + (System.currentTimeMillis() - t));
		Rig.deal(1);
		System.out.println(Rig.state());
		for (CardPile p : Board.allPiles) System.out.println(p.getClass().getSimpleName() + " " + p.x + "," + p.y + " n=" + p.size());
	}
}
