/*
 * Robolectric tests of content-level game objects: item confirmation before sending, lineup sprite
 * results, multi-choice defaults, profile reset and the native input field laid over the game
 * view. Tests that need the running activity call Game.start first, advance the main looper with
 * idle, and read outgoing requests through mark and request. The other tests load only the string
 * table. Dialog checks follow an idle so that a posted dialog has been shown before its message is
 * read.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Game.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.AbsoluteLayout;

import com.zalrovik.game.main.GameActivity;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentTest {
    /**
     * Returns the message of whichever alert dialog was shown last, which can still be one from an
     * earlier step.
     */
    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void itemChoicesAreConfirmedBeforeTheyAreSent() throws Exception {
        start();
        ConfirmDialogHandler handler = new ConfirmDialogHandler();
        Task sword = new Task(7, "剑");
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Result 1 only selects the item: the selection changes and no new dialog appears.
        handler.onResult(new ItemPanel(0, 0, 100, 100, sword), 1);
        assertSame(sword, ItemManager.getInstance().getSelected());
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        // Result 51 for a different task asks first, with string 1845, and 40 ms of looper time
        // lets that dialog be shown.
        handler.onResult(new ItemPanel(0, 0, 100, 100, new Task(8, "盾")), 51);
        idle(40);
        assertEquals(StringTable.get((short) 1845), message());
        // The snapshot is taken before the cancel so that any request the cancel sent would be
        // found.
        int mark = mark();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling sends nothing on the game path within 300 ms.
        assertNull(request("game", mark, 300));
        // Result 50 asks with the other string, 1844, and confirming it sends the chosen item.
        handler.onResult(new ItemPanel(0, 0, 100, 100, sword), 50);
        idle(40);
        assertEquals(StringTable.get((short) 1844), message());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DataInputStream choice = request("game", mark, 5000);
        // The body starts with module 2 and command 3, then a UTF string that is skipped, then the
        // task id as a long, 7 for the sword.
        assertArrayEquals(new byte[] {2, 3}, new byte[] {choice.readByte(), choice.readByte()});
        choice.readUTF();
        assertEquals(7L, choice.readLong());
    }

    @Test
    public void playerSpriteResultsShowSwapOrAlert() throws Exception {
        start();
        // The static list is cleared so that it holds only the two sprites made here; the later
        // order check expects them as a then b.
        LineupView.sprites.clear();
        Player first = new Player(1), second = new Player(2);
        PlayerSprite a = new PlayerSprite(first), b = new PlayerSprite(second);
        SpriteResultListener listener = new SpriteResultListener();
        // A plain Sprite is ignored: result 10 opens a panel only for a PlayerSprite.
        listener.onResult(new Sprite(0, 0, 1, 1), 10);
        assertNull(MainScene.get().currentPanel);
        listener.onResult(a, 10);
        assertNotNull(MainScene.get().currentPanel);
        // Result 11 with the sprite's own player as target shows toast 300 instead of swapping.
        a.setTarget(first);
        listener.onResult(a, 11);
        idle(40);
        assertEquals(StringTable.get((short) 300), ShadowToast.getTextOfLatestToast());
        a.setTarget(second);
        // With the other player as target the two sprites trade places in the list, and a moves to
        // x 140.
        listener.onResult(a, 11);
        assertEquals(Arrays.asList(b, a), LineupView.sprites);
        assertEquals(140, a.getX());
        // Result 12 for a player without info shows alert 289; once info is set, the same result
        // opens a new panel instead.
        listener.onResult(b, 12);
        idle(40);
        assertEquals(StringTable.get((short) 289), message());
        Sprite infoPanel = MainScene.get().currentPanel;
        second.setInfo("前锋");
        listener.onResult(b, 12);
        assertNotSame(infoPanel, MainScene.get().currentPanel);
    }

    @Test
    public void multiChoiceChecksTheGivenIdsOrTheDefault() {
        // Needs only the string table, not the activity.
        StringTable.load();
        String[] items = {"甲", "乙", "丙"};
        int[] ids = {4, 5, 6};
        MultiChoiceDialog given = new MultiChoiceDialog(new int[] {5, 6}, items, ids);
        assertFalse(given.isChecked(4));
        assertTrue(given.isChecked(5) && given.isChecked(6));
        // A null array and an empty array both fall back to checking only the first id, 4.
        for (int[] none : new int[][] {null, {}}) {
            MultiChoiceDialog fallback = new MultiChoiceDialog(none, items, ids);
            assertTrue(fallback.isChecked(4));
            assertFalse(fallback.isChecked(5));
        }
    }

    @Test
    public void userProfileNamesTypesAndResets() {
        StringTable.load();
        // Types 3 and 4 map to strings 1073 and 1071, and a new profile reports 632.
        assertEquals(StringTable.get((short) 1073), UserProfile.typeName(3));
        assertEquals(StringTable.get((short) 1071), UserProfile.typeName(4));
        assertEquals(StringTable.get((short) 632), new UserProfile().getTypeName());
        UserProfile profile = new UserProfile();
        // Times accumulate: 5 + 7 gives 12.
        profile.addTime(5);
        profile.addTime(7);
        assertEquals(12, profile.getTime());
        String[] names = {"a", "b"};
        ArrayList<String> list = new ArrayList<>(Arrays.asList("x"));
        HashMap<Integer, ArrayList<String>> map = new HashMap<>();
        map.put(0, list);
        profile.setNames(names);
        profile.setMap(map);
        // reset clears in place: the caller's names array has its entries nulled and the map's
        // lists are emptied, besides dropping ids and map.
        profile.reset();
        assertNull(names[0]);
        assertTrue(list.isEmpty());
        assertNull(profile.getIds());
        assertNull(profile.getMap());
    }

    @Test
    public void inputFieldIsLaidOverTheWidgetAndFollowsItsTasks() throws Exception {
        start();
        // Design box (100, 50, 200, 40) becomes layout (160, 75, 320, 60): x and width scale by
        // 1.6, y and height by 1.5.
        InputWidget input = new InputWidget(100, 50, 200, 40);
        input.show();
        idle(40);
        AbsoluteLayout.LayoutParams at = (AbsoluteLayout.LayoutParams) input.editText.getLayoutParams();
        assertSame(GameActivity.mainLayout, input.editText.getParent());
        assertArrayEquals(new int[] {160, 75, 320, 60}, new int[] {at.x, at.y, at.width, at.height});
        // Edits in the native field update textLength once the looper has run.
        input.editText.setText("abc");
        idle(40);
        assertEquals(3, input.textLength);
        // Text set while shown survives hide, which detaches the field from the main layout.
        input.setText("hello");
        input.hide();
        idle(40);
        assertEquals("hello", input.editText.getText().toString());
        assertNull(input.editText.getParent());
        input.remove();
        idle(40);
        assertNull(input.editText);
        // A show and a setText after remove must not fail, and the layout then has a single child.
        input.show();
        input.setText("x");
        idle(40);
        assertEquals(1, GameActivity.mainLayout.getChildCount());
    }
}
