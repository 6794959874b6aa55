/*
 * Walks a fresh start from the sound prompt (state 1), where left soft turns music on, through the
 * logo (8) and title (2) to the menu (3).
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {
    @Test
    public void soundPromptLogoAndTitleLeadToTheMainMenu() throws Exception {
        Phone phone = Phone.start();
        assertEquals(1, phone.state());
        phone.paint();
        phone.press(Phone.LEFT_SOFT);
        assertEquals(1, phone.getInt("musicOn"));
        phone.paintUntil(8, 100);
        phone.paintUntil(2, 100);
        phone.paint(5);
        phone.press(Phone.FIRE);
        phone.paintUntil(3, 50);
        phone.paint(5);
    }
}
