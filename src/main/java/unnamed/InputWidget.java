/*
 * Keeps a component's place in design coordinates together with an EditText for it; every change
 * to the EditText is posted to the UI thread as a task. The getInput methods turn the design
 * rectangle into screen pixels so the field lines up with the scaled canvas.
 */
package unnamed;

import android.widget.EditText;

import com.zalrovik.game.main.GameActivity;

/**
 * A text field of the game: its text is edited in a real EditText laid over it on the main layout.
 */
public class InputWidget extends Component {
    EditText editText;
    int textLength;

    public InputWidget(int x, int y, int width, int height) {
        setPosition(x, y);
        setWidth(width);
        setHeight(height);
        // Built with the activity as context at construction, so the activity must exist before a
        // widget is made.
        editText = new EditText(GameActivity.getInstance());
    }

    public int getInputX() {
        // Multiplies by the same scale GameView draws with: x 100 at scale 1.6 puts the field at
        // pixel 160.
        return (int) (getX() * GameActivity.getWidthScale());
    }

    public int getInputY() {
        return (int) (getY() * GameActivity.getHeightScale());
    }

    public int getInputWidth() {
        return (int) (getWidth() * GameActivity.getWidthScale());
    }

    public int getInputHeight() {
        return (int) (getHeight() * GameActivity.getHeightScale());
    }

    public void show() {
        // Once removed there is no field to show.
        if (editText != null) {
            GameActivity.getInstance().runOnUiThread(new ShowInputFieldTask(this));
        }
    }

    public void hide() {
        // Posted like show, so this call and the ones below return before the field changes.
        GameActivity.getInstance().runOnUiThread(new HideInputTask(this));
    }

    public void remove() {
        GameActivity.getInstance().runOnUiThread(new RemoveInputTask(this));
    }

    public void setText(String text) {
        GameActivity.getInstance().runOnUiThread(new SetTextTask(this, text));
    }
}
