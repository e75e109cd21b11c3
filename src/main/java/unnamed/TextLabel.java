/*
 * Draws an optional icon and a string inside a view's bounds. The text uses one, two or three
 * colours, with a separate set while focused, and is drawn either as one string or as characters
 * stacked one per line. Alignment flags pick the anchor point inside the box for the text and the
 * icon separately. Unless a dimension has been fixed, setText and setFont resize the view to fit
 * the text. While an image is set, the image's size always overrides a requested size. A scale
 * other than 1 draws through a canvas scaled about the top-left, and getWidth and getHeight report
 * the scaled size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TextLabel extends BaseView
{
	/*
	 * mColorMode:
	 * 	0:	one text colour
	 * 	1:	two text colours
	 * 	2:	three text colours
	 */
	private Font mFont = Fonts.normal;
	private int mTextColor1 = -1, mTextColor2 = -65536, mTextColor3 = -16777216;
	private int mFocusColor1 = -16777216, mFocusColor2 = -1, mFocusColor3 = -65536;
	/*
	 * Use the focus colours while focused
	 * */
	private boolean mFocusOverride = false;
	private String mText = null;
	/*
	 * Anchor flags, logically same as mIconAlign
	 * */
	private int mTextAlign = 3;
	/**
	 * setColor sets 0 and setColors sets 1. drawText draws nothing for values outside 0–2.
	 */
	private byte mColorMode = 0;
	/**
	 * While a dimension is fixed, setText and setFont leave it alone. The no-arg and two-arg
	 * constructors clear both flags. The four-arg constructor, setWidth, setHeight and setImage
	 * set them.
	 */
	private boolean mWidthFixed = true;
	private boolean mHeightFixed = true;
	/*
	 * true:	output whole text as one whole string
	 * false:	output text individually as single char
	 * */
	private boolean mWholeText = true;
	private long mTag = 0;
	private Bitmap mIcon = null;
	private float mIconScale = 1.0f;
	private int mIconAlign = 3;
	/**
	 * At exactly 1, draw skips the canvas save, scale and restore.
	 */
	private float mScale;

	/**
	 * When an image is present, the argument is ignored. For example, a 40×20 image with transform
	 * 5 gives width 20, and applyHeight gives 40.
	 */
	private void applyWidth(int width)
	{
		if (mImage != null)
		{
			switch (mTransform)
			{
			// transforms 4 to 7 swap width and height
			case 4:
			case 5:
			case 6:
			case 7:
				width = mImage.getHeight();
				break;
			default:
				width = mImage.getWidth();
				break;
			}
		}
		
		super.setWidth(width);
	}
	
	private void applyHeight(int height)
	{
		if (mImage != null)
		{
			switch (mTransform)
			{
			// transforms 4 to 7 swap width and height
			case 4:
			case 5:
			case 6:
			case 7:
				height = mImage.getWidth();
				break;
			default:
				height = mImage.getHeight();
				break;				
			}
		}
		
		super.setHeight(height);
	}
	
	public TextLabel()
	{
		mX = mY = 0;
		mHeightFixed = false;
		mWidthFixed = false;
		mScale = 1.0f;
	}
	
	public TextLabel(int x, int y)
	{
		mX = x;
		mY = y;
		mHeightFixed = false;
		mWidthFixed = false;
		mScale = 1.0f;
	}
	
	public TextLabel(int x, int y, int width, int height)
	{
		mX = x;
		mY = y;
		
		// If either size is 0, both become 20. For example, (100, 0) yields a 20×20 label.
		if (width == 0 || height == 0)
		{
			applyWidth(20);
			applyHeight(20);
		}
		else 
		{
			applyWidth(width);
			applyHeight(height);
		}
		
		mHeightFixed = true;
		mWidthFixed = true;
		mScale = 1.0f;
	}
	
	private void drawIcon(Canvas canvas, Paint paint)
	{
		if (mIcon != null)
		{
			CanvasUtil.drawBitmap(canvas, paint, mIcon, computeIconX(), computeIconY(), mIconAlign, mIconScale);
		}
	}
	
	/**
	 * Returns without drawing when the text is null. Focus colours replace the normal ones only
	 * when the label is focused and a focus colour has been set.
	 */
	private void drawText(Canvas canvas, Paint paint)
	{
		if (mText == null)
		{
			return;
		}
		if (mWholeText)
		{
			if (mFocused && mFocusOverride)
			{
				switch (mColorMode)
				{
				case 0:
					CanvasUtil.drawString(canvas, mFont, mText, mFocusColor1, computeTextX(), computeTextY(), mTextAlign);
					break;
				case 1:
					CanvasUtil.drawString(canvas, mFont, mText, computeTextX(), computeTextY(), mFocusColor1, mFocusColor2, mTextAlign);
					break;
				case 2:
					CanvasUtil.drawString(canvas, mFont, mText, computeTextX(), computeTextY(), mFocusColor1, mFocusColor2, mFocusColor3, mTextAlign);
					break;
				default:
					break;
				}
			}
			else 
			{
				switch (mColorMode)
				{
				case 0:
					CanvasUtil.drawString(canvas, mFont, mText, mTextColor1, computeTextX(), computeTextY(), mTextAlign);
					break;
				case 1:
					CanvasUtil.drawString(canvas, mFont, mText, computeTextX(), computeTextY(), mTextColor1, mTextColor2, mTextAlign);
					break;
				case 2:
					CanvasUtil.drawString(canvas, mFont, mText, computeTextX(), computeTextY(), mTextColor1, mTextColor2, mTextColor3, mTextAlign);
					break;
				default:
					break;
				}
			}
		}
		else 
		{
			// Used to centre or bottom-align the whole column. For example, 3 characters in a
			// 20-pixel font give 60.
			int totalTextHeight = mFont.getHeight() * mText.length();
			
			if (mFocused && mFocusOverride)
			{
				switch (mColorMode)
				{
				case 0:
					for (int i = 0; i < mText.length(); ++i)
					{
						CanvasUtil.drawString(canvas, mFont, String.valueOf(mText.charAt(i)), 
								mFocusColor1, computeTextX(), computeStackedTextY(totalTextHeight) + mFont.getHeight() * i, mTextAlign);
					}
					break;
				case 1:
					for (int i = 0; i < mText.length(); ++i)
					{
						CanvasUtil.drawString(canvas, mFont, String.valueOf(mText.charAt(i)), 
								computeTextX(), computeStackedTextY(totalTextHeight) + mFont.getHeight() * i, 
								mFocusColor1, mFocusColor2, mTextAlign);
					}
					break;
				case 2:
					for (int i = 0; i < mText.length(); ++i)
					{
						CanvasUtil.drawString(canvas, mFont, String.valueOf(mText.charAt(i)), 
								computeTextX(), computeStackedTextY(totalTextHeight) + mFont.getHeight() * i, 
								mFocusColor1, mFocusColor2, mFocusColor3, mTextAlign);
					}
					break;
				default:
					break;
				}
			}
			else 
			{
				switch (mColorMode)
				{
				case 0:
					for (int i = 0; i < mText.length(); ++i)
					{
						CanvasUtil.drawString(canvas, mFont, String.valueOf(mText.charAt(i)), 
								mTextColor1, computeTextX(), computeStackedTextY(totalTextHeight) + mFont.getHeight() * i, mTextAlign);
					}
					break;
				case 1:
					for (int i = 0; i < mText.length(); ++i)
					{
						CanvasUtil.drawString(canvas, mFont, String.valueOf(mText.charAt(i)), 
								computeTextX(), computeStackedTextY(totalTextHeight) + mFont.getHeight() * i, 
								mTextColor1, mTextColor2, mTextAlign);
					}
					break;
				case 2:
					for (int i = 0; i < mText.length(); ++i)
					{
						CanvasUtil.drawString(canvas, mFont, String.valueOf(mText.charAt(i)), 
								computeTextX(), computeStackedTextY(totalTextHeight) + mFont.getHeight() * i, 
								mTextColor1, mTextColor2, mTextColor3, mTextAlign);
					}
					break;
				default:
					break;
				}
			}
		}
	}
	
	// vertical flags: 2 = centre, 0x10 = top, 0x20 = bottom
	private int computeStackedTextY(int totalTextHeight)
	{
		int textY = 0;
		
		if ((mTextAlign & 2) > 0)
		{
			textY = getY() + (((mHeight - totalTextHeight + mFont.getHeight()) >> 1));
		}
		else if ((mTextAlign & 0x10) > 0)
		{
			textY = getY();
		}
		else if ((mTextAlign & 0x20) > 0)
		{
			textY = getY() + mHeight - totalTextHeight + mFont.getHeight();
		}
		
		return textY;
	}
	
	// horizontal flags: 1 = centre, 4 = left, 8 = right
	private int computeTextX()
	{
		int textX = 0;
		
		// If no horizontal flag is set, the result is 0 rather than an offset from getX(). The
		// default align of 3 centres on both axes.
		if ((mTextAlign & 1) > 0)
		{
			textX = getX() + (mWidth >> 1);
		}
		else if ((mTextAlign & 4) > 0)
		{
			textX = getX();
		}
		else if ((mTextAlign & 8) > 0)
		{
			textX = getX() + mWidth;
		}
		
		return textX;
	}
	
	private int computeTextY()
	{
		// Like the x case, this returns 0 rather than an offset from getY() when no vertical flag
		// is set.
		int textY = 0;
		
		if ((mTextAlign & 2) > 0)
		{
			textY = getY() + (mHeight >> 1);
		}
		else if ((mTextAlign & 0x10) > 0)
		{
			textY = getY();
		}
		else if ((mTextAlign & 0x20) > 0)
		{
			textY = getY() + mHeight;
		}
		
		return textY;
	}
	
	/**
	 * Follows the same flag rules as the text, but reads mIconAlign, so the icon and the text can
	 * sit at different anchor points.
	 */
	private int computeIconX()
	{
		int iconX = 0;
		
		if ((mIconAlign & 1) > 0)
		{
			iconX = getX() + (mWidth >> 1);
		}
		else if ((mIconAlign & 4) > 0)
		{
			iconX = getX();
		}
		else if ((mIconAlign & 8) > 0)
		{
			iconX = getX() + mWidth;
		}
		
		return iconX;
	}
	
	private int computeIconY()
	{
		int iconY = 0;
		
		if ((mIconAlign & 2) > 0)
		{
			iconY = getY() + (mHeight >> 1);
		}
		else if ((mIconAlign & 0x10) > 0)
		{
			iconY = getY();
		}
		else if ((mIconAlign & 0x20) > 0)
		{
			iconY = getY() + mHeight;
		}
		
		return iconY;
	}
	
	public Bitmap getIcon()
	{
		return mIcon;
	}

	public void setIconScale(float iconScale)
	{
		mIconScale = iconScale;
	}
	
	/**
	 * Also turns on the focus override, which drawText requires before it uses any focus colour.
	 */
	public void setFocusColor(int focusColor)
	{
		mFocusColor1 = focusColor;
		mFocusOverride = true;
	}

	public void setFocusColors(int focusColor1, int focusColor2)
	{
		mFocusColor1 = focusColor1;
		mFocusColor2 = focusColor2;
		mFocusOverride = true;
	}

	public void setTag(long tag)
	{
		mTag = tag;
	}
	
	@Override
	public void draw(Canvas canvas, Paint paint)
	{
		// In the scaled branch, every early return restores the canvas so the save stack stays
		// balanced. Scaling about (getX, getY) keeps the top-left corner fixed. drawOverlay runs
		// after the restore, so it draws unscaled, and it is skipped when the label is hidden or
		// its content is off.
		if (mScale == 1.0f)
		{
			super.draw(canvas, paint);
			
			if (!mVisible || !mShowContent)
			{
				return;
			}
			
			CanvasUtil.setAntiAlias(paint, mAntiAlias);
			drawIcon(canvas, paint);
			drawText(canvas, paint);
			drawBorder(canvas, paint);
			CanvasUtil.setAntiAlias(paint, false);
		}
		else
		{
			canvas.save();
			CanvasUtil.setFilterBitmap(canvas, true);
			canvas.scale(mScale, mScale, getX(), getY());
			super.draw(canvas, paint);
			
			if (!mVisible)
			{
				canvas.restore();
				return;
			}
			
			if (!mShowContent)
			{
				canvas.restore();
				return;
			}
			
			CanvasUtil.setAntiAlias(paint, mAntiAlias);
			drawIcon(canvas, paint);
			drawText(canvas, paint);
			drawBorder(canvas, paint);
			CanvasUtil.setAntiAlias(paint, false);
			CanvasUtil.setFilterBitmap(canvas, false);
			canvas.restore();
		}
		drawOverlay(canvas, paint);
	}
	
	/**
	 * Re-measures only when text is already set, using the same sizing rules as setText.
	 */
	public void setFont(Font font)
	{
		mFont = font;
		
		if (mText != null)
		{
			if (mWholeText)
			{
				if (!mWidthFixed)
				{
					applyWidth(mFont.stringWidth(mText));
				}
					
				if (!mHeightFixed)
				{
					applyHeight(mFont.getHeight());
				}
			}
			else 
			{
				// width of a single full-width character
				if (!mWidthFixed)
				{
					applyWidth(mFont.stringWidth("\u4f60"));
				}
					
				if (!mHeightFixed)
				{
					applyHeight(mFont.getHeight() * mText.length());
				}
			}
		}
	}
	
	/**
	 * In stacked mode with an unfixed height, the text must be non-null because its length is
	 * read. Sizing depends on mWholeText as it is at this call.
	 */
	public void setText(String text)
	{
		mText = text;
		
		if (mWholeText)
		{
			if (!mWidthFixed)
			{
				applyWidth(mFont.stringWidth(mText));
			}
				
			if (!mHeightFixed)
			{
				applyHeight(mFont.getHeight());
			}
		}
		else 
		{
			// width of a single full-width character
			if (!mWidthFixed)
			{
				applyWidth(mFont.stringWidth("\u4f60"));
			}
				
			if (!mHeightFixed)
			{
				applyHeight(mFont.getHeight() * mText.length());
			}
		}
	}
	
	/**
	 * Does not re-measure. Call it before setText so the size follows the chosen layout.
	 */
	public void setWholeText(boolean wholeText)
	{
		mWholeText = wholeText;
	}
	@Override
	public void setHeight(int height)
	{
		// Marks the height fixed so later setText or setFont calls keep it. An image's height
		// still wins inside applyHeight.
		mHeightFixed = true;
		applyHeight(height);
	}
	
	@Override
	public void setImage(Bitmap bitmap)
	{
		// A non-null image fixes both dimensions to its transform-adjusted size. Null only drops
		// the image and keeps the current size and flags. The image cache is cleared in both
		// cases.
		if (bitmap != null)
		{
			mImage = bitmap;
			applyWidth(bitmap.getWidth());
			applyHeight(bitmap.getHeight());
			mHeightFixed = true;
			mWidthFixed = true;
		}
		else 
		{
			mImage = null;
		}
		
		mImageCache = null;
	}
	
	public void setScale(float scale)
	{
		mScale = scale;
	}
	
	public void setColor(int textColor)
	{
		mTextColor1 = textColor;
		mColorMode = 0;
	}
	
	public void setColors(int textColor1, int textColor2)
	{
		mTextColor1 = textColor1;
		mTextColor2 = textColor2;
		mColorMode = 1;
	}
	
	public void setIcon(Bitmap icon)
	{
		if (icon != null)
		{
			mIcon = icon;
		}
		else 
		{
			mIcon = null;
		}
	}
	
	@Override
	public void setWidth(int width)
	{
		mWidthFixed = true;
		applyWidth(width);
	}
	
	public String getText()
	{
		return mText;
	}
	
	@Override
	public int getHeight()
	{
		// For example, height 31 at scale 0.5 reports 15, because the cast truncates.
		return (mScale == 1.0) ? mHeight : (int)(mHeight * mScale);
	}
	
	public long getTag()
	{
		return mTag;
	}
	@Override
	public void release()
	{
		// The base release runs first, then the cache, text and font references are dropped. The
		// label should not be drawn or re-measured after this, since mFont is null.
		super.release();
		mImageCache = null;
		mText = null;
		mFont = null;
	}
	
	public void setAlign(int align)
	{
		mTextAlign = align;
	}
	
	public void setIconAlign(int iconAlign)
	{
		mIconAlign = iconAlign;
	}
	
	@Override
	public int getWidth()
	{
		return (mScale == 1.0) ? mWidth : (int)(mWidth * mScale);
	}
}
