/*
 * Lays out a list of tag strings as a scattered cloud of TextViews inside a FrameLayout. When a
 * global layout reports a new size, createTags gives each tag a random column and row slot, a
 * random text size and a width measured from its text. It then splits the views into those above
 * and below the vertical centre. layoutTags moves each view some way toward the centre, or toward
 * an overlapping view already placed on its side, while keeping it more than one row height away,
 * then adds it with margins and starts an entry animation. Each view's tag holds an int array {x,
 * y, width, distance from centre} that every step reads and updates.
 */
package com.valtatix.tubar.common;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.Random;
import java.util.Vector;

public class CouldTagsView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Also sets the initial capacity of tags and the length of each position array.
	 */
	public int maxTagCount = 20;

	private int viewWidth;

	private int viewHeight;

	/**
	 * createTags runs only while this is true and clears it when it runs.
	 */
	private boolean layoutPending;

	private Random random;
	
	private Vector<String> tags;
	
	private long animationDuration;
	
	private long lastLayoutTime;
	
	/**
	 * Selects the animation in createTagAnimation. Modes 1 to 4 are handled; any other value
	 * leaves the set with only its duration and interpolator.
	 */
	private int animationMode;

	/**
	 * These animations are static, so each new instance's init replaces the ones that every
	 * instance uses.
	 */
	private static Interpolator interpolator;

	private static AlphaAnimation fadeInAnimation;

	private static AlphaAnimation fadeOutAnimation;

	private static ScaleAnimation shrinkAnimation;

	private static ScaleAnimation growAnimation;
	
	private static ScaleAnimation popInAnimation;
	
	private static ScaleAnimation popOutAnimation;

	private View.OnClickListener clickListener;


	public CouldTagsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CouldTagsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		lastLayoutTime = 0;
		animationDuration = 800;
		random = new Random();
		tags = new Vector<String>(maxTagCount);
		// Registers for layout callbacks so that onGlobalLayout can detect size changes.
		getViewTreeObserver().addOnGlobalLayoutListener(CouldTagsView.this);
		interpolator = AnimationUtils.loadInterpolator(getContext(), android.R.anim.decelerate_interpolator);
		fadeInAnimation = new AlphaAnimation(0, 1);
		fadeOutAnimation = new AlphaAnimation(1, 0);
		shrinkAnimation = new ScaleAnimation(2, 1, 2, 1);
		growAnimation = new ScaleAnimation(1, 2, 1, 2);
		popInAnimation = new ScaleAnimation(0, 1, 0, 1);
		popOutAnimation = new ScaleAnimation(1, 0, 1, 0);
	}
	
	/** Sorts the first views of a collection in ascending order according to the distance from the center */
	private void sortByDistance(LinkedList views, int length)
	{
		// Exchange sort on element [3], the distance from the centre. Only the first length
		// elements are touched, and views with equal distances are not swapped.
		TextView temp;
		int[] laterBounds;
		int[] earlierBounds;
		for(int i = 0; i < length; i++)
		{
			for(int j = i + 1; j < length; j++)
			{
				/** Get absolute distance */
				laterBounds = (int [])((TextView)views.get(j)).getTag();
				earlierBounds = (int [])((TextView)views.get(i)).getTag();
				if(laterBounds[3] < earlierBounds[3])
				{
					temp = (TextView)views.get(i);
					views.set(i, views.get(j));
					views.set(j, temp);
				}
			}
		}
	}
	
	/**
	 * Layout the tags on top or below the central coordinate of the view
	 */
	private void layoutTags(LinkedList ascendingViews, int centerX, int centerY, int minGap) {
		// Sorting first places the views nearest the centre first, so later views are checked
		// against them.
		sortByDistance(ascendingViews, ascendingViews.size());
		TextView view = null;
		for (int i = 0, length = ascendingViews.size(); i < length; i++) {
			boolean adjustPosition = false;
			view = (TextView) ascendingViews.get(i);
			int[] currentBounds = (int[]) view.getTag();
			int yVsCenter = currentBounds[1] - centerY;
			int absCenterDistance = Math.abs(yVsCenter);
			// without an overlapping tag on the same side, the distance to the center decides
			adjustPosition = absCenterDistance > minGap;
			// Scans the views already placed, nearest index first. Views on the other side of the
			// centre, or exactly on it, give a product of zero or less and are skipped.
			for (int j = i - 1; j >= 0; j--) {
				int[] topViewBounds = (int[]) ((TextView) ascendingViews.get(j)).getTag();
				if ((topViewBounds[1] - centerY) * yVsCenter <= 0) {
					continue;
				}
				int topViewLeft = topViewBounds[0];
				int topViewRight = topViewLeft + topViewBounds[2];
				int currentViewLeft = currentBounds[0];
				int currentViewRight = currentViewLeft + currentBounds[2];
				if (overlaps(topViewLeft, topViewRight, currentViewLeft, currentViewRight)) {
					// The first overlapping view on the same side decides the move: the gap to
					// that view replaces the distance to the centre.
					absCenterDistance = Math.abs(currentBounds[1] - topViewBounds[1]);
					if (absCenterDistance > minGap) {
						adjustPosition = true;
					} else {
						adjustPosition = false;
					}
					break;
				}
			}
			if (adjustPosition) {
				// Reaching here means the gap exceeds minGap. So adjustedDistance is positive for
				// nextInt, and yVsCenter is non-zero for the division below. Example: gap 250
				// and minGap 100 give a move of 75 to 149 px toward the centre.
				int adjustedDistance = absCenterDistance - minGap;
				int adjustment = Math.max(random.nextInt(adjustedDistance), adjustedDistance >> 1);
				adjustment = (adjustment * yVsCenter) / Math.abs(yVsCenter);
				currentBounds[1] = currentBounds[1] - adjustment;
				currentBounds[3] = Math.abs(currentBounds[1] - centerY);
				// The moved view's distance has changed, so the placed prefix is sorted again,
				// because later iterations compare only against lower indices.
				sortByDistance(ascendingViews, i + 1);
			}
			// Placement uses margins from the top-left corner, so x and y in the tag array become
			// absolute offsets.
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.LEFT | Gravity.TOP;
			lp.leftMargin = currentBounds[0];
			lp.topMargin = currentBounds[1];
			addView(view, lp);
			AnimationSet animationSet = createTagAnimation(currentBounds, centerX, centerY, this.animationMode);
			view.startAnimation(animationSet);
		}
	}


	private boolean overlaps(int startA, int endA, int startB, int endB) {
		// True when either range has an endpoint inside the other, bounds included, so ranges that
		// only touch count as overlapping.
		return (startB >= startA) && (startB <= endA) || (endB >= startA) && (endB <= endA) || (startA >= startB) && (startA <= endB) || (endA >= startB) && (endA <= endB);
	}

	
	private int[] pickPosition(Random random, LinkedList xPos, LinkedList yPos, int maxX) {
		// Only indices 0 to 3 are filled: x and y here, width and distance in createTags.
		int[] coord = new int[maxTagCount];
		// Removing the picked entries uses each slot value at most once. The lists hold one entry
		// per tag and this runs once per tag, so they are never empty here.
		Integer x = (Integer) xPos.remove(random.nextInt(xPos.size()));
		Integer y = (Integer) yPos.remove(random.nextInt(yPos.size()));
		coord[0] = x.intValue();
		coord[1] = y.intValue();
		return coord;
	}

	private boolean createTags() {
		// If any of these conditions fails, nothing is built and false is returned.
		if (viewWidth > 0 && viewHeight > 0 && tags != null && tags.size() > 0 && layoutPending) {
			layoutPending = false;
			lastLayoutTime = System.currentTimeMillis();
			int centerX = viewWidth >> 1;
			int centerY = viewHeight >> 1;

			int tagsCount = tags.size();
			// Integer division. Example: width 480 and 8 tags give columns 60 px wide.
			int slotWidth = viewWidth / tagsCount;
			int slotHeight = viewHeight / tagsCount;

			LinkedList xPos = new LinkedList();
			LinkedList yPos = new LinkedList();
			for (int i = 0; i < tagsCount; i++) {
				xPos.add(Integer.valueOf(i * slotWidth));
				// Rows start a quarter slot below each row boundary. Example: height 800 and 8
				// tags give slotHeight 100 and rows at 25, 125, ..., 725.
				yPos.add(Integer.valueOf(i * slotHeight + (slotHeight >> 2)));
			}

			LinkedList topPartTags = new LinkedList();
			LinkedList bottomPartTags = new LinkedList();
			for (int i = 0; i < tagsCount; i++) {
				String tag = tags.get(i);
				int[] position = pickPosition(random, xPos, yPos, slotWidth);
				// Text size is 18 to 22 sp.
				int textSizeIndex = random.nextInt(5);
				int textSize = 18 + textSizeIndex;

				TextView view = new TextView(getContext());
				view.setOnClickListener(clickListener);
				view.setText(tag);
				view.setTextColor(0xFFCDC0C0);
				view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
				view.setGravity(Gravity.CENTER);
				Paint p = view.getPaint();
				// A view without a paint goes into neither list and is never added.
				if (p != null) {
					int textWidth = (int) Math.ceil(p.measureText(tag));
					position[2] = textWidth; // 宽度
					// 判断是否超出横向边界
					if ((position[0] + textWidth) > (viewWidth - (slotWidth >> 1))) {
						// Pulled left so that the right edge lands between viewWidth - slotWidth
						// and viewWidth - slotWidth/2.
						position[0] = viewWidth - textWidth - slotWidth + random.nextInt(slotWidth >> 1);
					} else if (position[0] == 0) {
						// A tag in the first column is moved off the left edge by at least a third
						// of a slot. Example: slotWidth 60 gives 20 to 59 px.
						position[0] = Math.max(random.nextInt(slotWidth), slotWidth / 3);
					}
					position[3] = Math.abs(position[1] - centerY);
					view.setTag(position);
					// A view exactly on the centre row goes into the top part.
					if (position[1] > centerY) {
						bottomPartTags.add(view);
					} else {
						topPartTags.add(view);
					}
				}
			}
			// Tags are never pulled closer than slotHeight, one row height, to the centre or to an
			// overlapping neighbour.
			layoutTags(topPartTags, centerX, centerY, slotHeight);
			layoutTags(bottomPartTags, centerX, centerY, slotHeight);
			return true;
		}
		return false;
	}

	/** Create a textview animation with the specified parameters
	 * 
	 * @param params {x, y, width, distance from center}
	 * @param animationMode Animation mode
	 */
	public AnimationSet createTagAnimation(int[] params, int centerX, int centerY, int animationMode) {
		// true makes the child animations share the set's interpolator.
		AnimationSet animationset = new AnimationSet(true);
		TranslateAnimation translateAnimation = null;
		animationset.setInterpolator(interpolator);
		if(animationMode == 1)
		{
			animationset.addAnimation(fadeInAnimation);
			animationset.addAnimation(shrinkAnimation);
			// Mode 1 starts the tag at twice the distance of its text centre from the view centre,
			// at double size and transparent, and brings it to its place. Mode 2 below runs the
			// same movement outward.
			translateAnimation = new TranslateAnimation((params[0] + (params[2] >> 1) - centerX) << 1, 0, (params[1] - centerY) << 1, 0);
			animationset.addAnimation(translateAnimation);
		}
		else if(animationMode == 2)
		{
			animationset.addAnimation(fadeOutAnimation);
			animationset.addAnimation(growAnimation);
			translateAnimation = new TranslateAnimation(0, ((params[0] + (params[2] >> 1) - centerX) << 1), 0, (params[1] - centerY) << 1);
			animationset.addAnimation(translateAnimation);
		}
		else if(animationMode == 4)
		{
			animationset.addAnimation(fadeOutAnimation);
			animationset.addAnimation(popOutAnimation);
			// Modes 4 and 3 move between the view centre and the tag's top-left corner, shrinking
			// out to zero scale or popping in from it.
			translateAnimation = new TranslateAnimation(0,  -(params[0]) + centerX , 0, -(params[1])+ centerY);
			animationset.addAnimation(translateAnimation);
		}
		else if(animationMode == 3)
		{
			animationset.addAnimation(fadeInAnimation);
			animationset.addAnimation(popInAnimation);
			translateAnimation = new TranslateAnimation( -(params[0]) +centerX, 0,  -(params[1])+centerY,0);
			animationset.addAnimation(translateAnimation);
		}
		// Applies the 800 ms set in init to every child animation.
		animationset.setDuration(animationDuration);
		return animationset;
	}


	@Override
	public void onGlobalLayout() {
		int width = getWidth();
		int height = getHeight();
		boolean create = false;
		// Only a size change triggers a rebuild; repeated layout passes at the same size do
		// nothing.
		if (viewWidth != width || viewHeight != height) {
			viewWidth = width;
			viewHeight = height;
			create = true;
		}
		if (create) {
			createTags();
		}
	}
}
