/*
 * Shows a full-screen results panel: a three-row stats table, a coin, round and mode readout, a
 * header button and a row of five slot buttons, each tied to one entry timer. Callers fill the
 * fields through the setters, and drawBackground reads them each frame. drawOverlay prints each
 * entry's state in a box above its slot. update ticks every non-null entry and then checks clicks
 * in a fixed order: start button, slot labels, slot buttons, header. The panel owns the entry
 * list, so setEntries and release both release the old entries before dropping them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zalrovik.game.main.GameActivity;

import java.util.ArrayList;

public class ResultPanel extends Sprite
{
	private byte mode;
	private TextLabel startButton;
	/**
	 * Owned by the panel: each non-null entry is released when the list is replaced or the panel
	 * is released. The list index matches the slot index.
	 */
	private ArrayList<CountdownTimer> entries;
	private short coins;
	private Bitmap background;
	private int roundCount;
	/**
	 * Each stat is drawn as its number followed by string 644.
	 */
	private byte attackStat, defenseStat, speedStat;
	private Button headerButton;
	private Button[] playerSlots;
	private TextLabel[] slotLabels;

	public ResultPanel()
	{
		super(0, 0, GameActivity.getDesignWidth(), GameActivity.getDesignHeight());
		
		background = ImageLoader.getImage(492);
		final Bitmap btnNormalImage = ImageLoader.getImage(59);
		setFrameType((byte) 30);
		setButtonImages(new Bitmap[]{btnNormalImage, null, ImageLoader.getImage(96)});
		setBackgroundVisible(false);
		
		startButton = new TextLabel(getWidth() - 2, (btnNormalImage.getHeight() >> 1));
		startButton.setImages(ImageLoader.getImage(57), ImageLoader.getImage(58));
		startButton.setAnchor(10);
		startButton.setStyle(1);
		add(startButton);
		
		setTitle(StringTable.get((short) 640));
		
		headerButton = new Button();
		headerButton.setPosition(getWidth() >> 1, 42 + 63);
		headerButton.setAnchor(17);
		headerButton.setTask(Defaults.getTask());
		add(headerButton);
		
		playerSlots = new Button[5];
		// Five slots 133 wide with four 25-pixel gaps span 665 + 100 = 765. startX centres that
		// span, and the step of 158 below is 133 + 25.
		final int totalWidth = (playerSlots.length * 133) + ((playerSlots.length - 1) * 25);
		final int startX = (getWidth() - totalWidth) >> 1;
		
		for (int i = 0; i < playerSlots.length; ++i)
		{
			playerSlots[i] = new Button();
			playerSlots[i].setPosition(startX + 158 * i, 315);
			add(playerSlots[i]);
		}
		
		slotLabels = new TextLabel[playerSlots.length];
		
		for (int i = 0; i < slotLabels.length; ++i)
		{
			// Placed 10 pixels right of the slot's right edge and 20 above its top, using the
			// slot's size at construction time.
			slotLabels[i] = new TextLabel(playerSlots[i].getX() + playerSlots[i].getWidth() + 10, playerSlots[i].getY() - 20);
			slotLabels[i].setImage(ImageLoader.getImage(550));
			slotLabels[i].setAnchor(40);
			slotLabels[i].setVisible(false);
			add(slotLabels[i]);
		}
	}
	
	public void setMode(byte mode)
	{
		this.mode = mode;
	}
	
	public void setRoundCount(int roundCount)
	{
		this.roundCount = roundCount;
	}
	
	@Override
	public void draw(Canvas canvas, Paint paint)
	{
		super.draw(canvas, paint);
	}
	
	/**
	 * Releases and clears the previous entries, then hides every label so none stays visible from
	 * the old list. Each non-null entry among the first five then gives its slot button its task
	 * and shows that slot's label only while the entry is idle. Entries past index 4 are still
	 * ticked but have no slot.
	 */
	public void setEntries(ArrayList<CountdownTimer> entries)
	{
		if (this.entries != null)
		{
			for (int i = 0; i < this.entries.size(); ++i)
			{
				if (this.entries.get(i) != null)
				{
					this.entries.get(i).release();
				}
			}
			
			this.entries.clear();
			this.entries = null;
		}
		
		for (int i = 0; i < slotLabels.length; ++i)
		{
			slotLabels[i].setVisible(false);
		}
		
		this.entries = entries;
		
		if (this.entries != null)
		{
			for (int i = 0; i < this.entries.size(); ++i)
			{
				if (this.entries.get(i) != null && i < playerSlots.length)
				{
					playerSlots[i].setTask(this.entries.get(i).getTask());
					slotLabels[i].setVisible(this.entries.get(i).isIdle());
				}
			}
		}
	}
	
	public void setCoins(short coins)
	{
		this.coins = coins;
	}
	
	@Override
	protected void drawBackground(Canvas canvas, Paint paint)
	{
		CanvasUtil.fillRect(canvas, paint, -16512172, getX(), getY(), getWidth(), getHeight());
		CanvasUtil.drawRegion(canvas, paint, background, 0, 0, background.getWidth(), background.getHeight(), 0,
			getWidth() >> 1, 38, 24);
		CanvasUtil.drawRegion(canvas, paint, background, 0, 0, background.getWidth(), background.getHeight(), 2,
			getWidth() >> 1, 38, 20);
		
		// The second pass of colour 1879048192 covers the whole panel, on top of the two
		// background images.
		CanvasUtil.fillRect(canvas, paint, 1879048192, 0, 0, getWidth(), getHeight());
		final int x = getX() + 8;
		final int y = getY() + 42;
		// The table is 275 wide and 75 high, which gives three rows of 25. The second row gets its
		// own fill.
		CanvasUtil.fillRect(canvas, paint, -14671840, x, y, 275, 75);
		CanvasUtil.fillRect(canvas, paint, -13224394, x, y + 25, 275, 25);
		
		// Four horizontal lines at y, y+25, y+50 and y+75 bound the three rows.
		for (int i = 0; i < 4; ++i)
		{
			CanvasUtil.drawLine(canvas, paint, -10855846, x, y + i * 25, x + 275, y + i * 25, 2);
		}
		
		int tx = x;
		
		// Vertical lines fall at x, x+100 and x+275 (100 + 175), so the columns are 100 and 175
		// wide.
		for (int i = 0; i < 3; ++i)
		{
			if (i == 1)
			{
				tx += 100;
			}
			else if (i == 2)
			{
				tx += 75 + 100;
			}
			
			CanvasUtil.drawLine(canvas, paint, -10855846, tx, y, tx, y + 75, 2);
		}
		
		// Draw stat-texts
		
		String[] statTexts = {StringTable.get((short) 641), StringTable.get((short) 642),
			StringTable.get((short) 643)};
		
		for (int i = 0; i < statTexts.length; ++i)
		{
			// A row's text sits at y + i*25 + 12, about the middle of each 25-pixel row.
			CanvasUtil.drawString(canvas, Fonts.normal, statTexts[i], -16729345, x + 5, y + i * 25 + 12, 6);
		}
		
		statTexts = new String[]{attackStat + StringTable.get((short) 644), defenseStat + StringTable.get((short) 644),
			speedStat + StringTable.get((short) 644)};
		
		for (int i = 0; i < statTexts.length; ++i)
		{
			CanvasUtil.drawString(canvas, Fonts.normal, statTexts[i], -1, x + 50, y + i * 25 + 12, 6);
		}
		
		statTexts = new String[]{StringTable.get((short) 645), StringTable.get((short) 646),
			StringTable.get((short) 647)};
		
		for (int i = 0; i < statTexts.length; ++i)
		{
			CanvasUtil.drawString(canvas, Fonts.normal, statTexts[i], -16729345, x + 127, y + i * 25 + 12, 6);
		}
		
		// Coins, round count and mode text share x + 216 in the right column, one per row.
		CanvasUtil.drawString(canvas, Fonts.normal, "" + coins, -1, x + 275 - 59, y + 0 + 12, 3);
		CanvasUtil.drawString(canvas, Fonts.normal, "" + roundCount, -1, x + 275 - 59, y + 25 + 12, 3);
		
		// Mode 1 picks string 648. Any other value, including the default 0, picks string 649 in a
		// different colour.
		if (mode == 1)
		{
			CanvasUtil.drawString(canvas, Fonts.normal, StringTable.get((short) 648), -65536, x + 275 - 59, y + 50 + 12, 3);
		}
		else
		{
			CanvasUtil.drawString(canvas, Fonts.normal, StringTable.get((short) 649), -256, x + 275 - 59, y + 50 + 12, 3);
		}
		
		// A horizontal bar 97 pixels below the header's y joins the centres of the first and last
		// slot. The last slot's centre uses slot 0's width.
		int sy = headerButton.getY() + 63 + 34;
		
		CanvasUtil.drawLine(canvas, paint, -213760, playerSlots[0].getX() + playerSlots[0].getWidth() / 2, sy,
			playerSlots[playerSlots.length - 1].getX() + playerSlots[0].getWidth() / 2, sy, 3);
			
		// Each slot gets two vertical segments: one from the bar down to slot y − 55, and one from
		// slot y − 17 to the slot's top. The gap between them is the 38-pixel box that drawOverlay
		// fills.
		for (int i = 0; i < playerSlots.length; i++)
		{
			tx = playerSlots[i].getX() + playerSlots[i].getWidth() / 2;
			int ty = playerSlots[i].getY() - 55;
			CanvasUtil.drawLine(canvas, paint, -213760, tx, sy, tx, ty, 3);
			CanvasUtil.drawLine(canvas, paint, -213760, tx, ty + 38, tx, playerSlots[i].getY(), 3);
		}
	}
	
	@Override
	public void update()
	{
		// Entries are ticked every frame before any click handling, so their states and remaining
		// times are current for the next draw.
		super.update();
		
		if (entries != null)
		{
			for (int i = 0; i < entries.size(); ++i)
			{
				if (entries.get(i) != null)
				{
					entries.get(i).tick();
				}
			}
		}
		
		// The start button takes priority over the slot labels. Even after close(), the
		// slot-button and header checks below still run in the same frame.
		if (startButton.isClicked())
		{
			SoundPlayer.getInstance().play((byte) 25, (byte) 1, (byte) 2);
			close();
		}
		else
		{
			for (int i = 0; i < slotLabels.length; ++i)
			{
				if (slotLabels[i].isClicked())
				{
					// Label i reads entry i's start time. The return stops any later slot or
					// header click from also firing this frame.
					SceneSwitcher.enter(entries.get(i).getStartTime(), false, (byte) -1);
					return;
				}
			}
		}
		
		if (playerSlots != null && entries != null)
		{
			// The loop is bounded by both the entry count and the five slots, so only slots that
			// received a task in setEntries are checked.
			for (int i = 0; i < entries.size() && i < playerSlots.length; ++i)
			{
				if (playerSlots[i] != null && playerSlots[i].isClicked())
				{
					Navigator.open(playerSlots[i].getTask(), (byte) 1);
					return;
				}
			}
		}

		// Reached only when no slot label or slot button returned early.
		if (headerButton != null && headerButton.isClicked())
		{
			Navigator.open(headerButton.getTask(), (byte) 1);
		}
	}
	
	public void setAttackStat(byte attackStat)
	{
		this.attackStat = attackStat;
	}
	
	public void setSpeedStat(byte speedStat)
	{
		this.speedStat = speedStat;
	}
	
	@Override
	protected void drawOverlay(Canvas canvas, Paint paint)
	{
		// Each box is 98×38 at slot x+4, slot y−55, matching the gap left in the connector lines.
		// Its text is centred on x+49, y+19.
		for (int i = 0; i < playerSlots.length; ++i)
		{
			final int x = playerSlots[i].getX() + 4;
			final int y = playerSlots[i].getY() - 55;
			CanvasUtil.fillRoundRect(canvas, paint, 1879048192, x, y, 98, 38, 3, 3);
			
			if (entries != null && i < entries.size() && entries.get(i) != null)
			{
				final byte state = entries.get(i).getState();
				
				// State 1 draws string 650 with anchor 33 and the formatted remaining time with
				// anchor 17 at the same point. Under the flag bits TextLabel uses, that puts the
				// label just above the box's midline and the time just below it.
				if (state == 1)
				{
					CanvasUtil.drawString(canvas, Fonts.small, StringTable.get((short) 650), -4096, x + 49, y + 19, 33);
					CanvasUtil.drawString(canvas, Fonts.small, CanvasUtil.formatTime(entries.get(i).getRemaining()), -4096,
							x + 49, y + 19, 17);
				}
				else
				{
					// States 2, 3 and 4 each pick their own text and colour. For any other state,
					// text stays null and colour stays 0, so Java string concatenation renders
					// "type:subType null".
					int color = 0;
					String text = null;
					
					if (state == 2)
					{
						text = StringTable.get((short) 1797);
						color = -16721121;
					}
					else if (state == 3)
					{
						text = StringTable.get((short) 1017);
						color = -65536;
					}
					else if (state == 4)
					{
						text = StringTable.get((short) 1798);
						color = -1;
					}
					
					CanvasUtil.drawString(canvas, Fonts.small, entries.get(i).getType() + ":" + 
							entries.get(i).getSubType() + " " + text, color, 
							x + 49, y + 19, 3);
				}
			}
		}
	}
	
	public void setDefenseStat(byte defenseStat)
	{
		this.defenseStat = defenseStat;
	}
	
	@Override
	public void release()
	{
		// The base release runs first, then the references are dropped. Entries are released the
		// same way setEntries does it, because the panel owns them.
		super.release();
		startButton = null;
		background = null;
		headerButton = null;
		
		if (playerSlots != null)
		{
			for (int i = 0; i < playerSlots.length; ++i)
			{
				playerSlots[i] = null;
			}
			
			playerSlots = null;
		}
		
		if (slotLabels != null)
		{
			for (int i = 0; i < slotLabels.length; ++i)
			{
				slotLabels[i] = null;
			}
			
			slotLabels = null;
		}
		
		if (entries != null)
		{
			for (int i = 0; i < entries.size(); ++i)
			{
				if (entries.get(i) != null)
				{
					entries.get(i).release();
				}
			}
			
			entries.clear();
			entries = null;
		}
	}
}
