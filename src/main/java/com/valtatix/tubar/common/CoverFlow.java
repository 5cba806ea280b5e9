package com.valtatix.tubar.common;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery that tilts each child about the Y axis according to its distance from the centre, and
 * moves tilted children back in depth.
 */
public class CoverFlow extends Gallery {

	/**
	 * Graphics Camera used for transforming the matrix of ImageViews
	 */
	private Camera camera = new Camera();

	/**
	 * The maximum angle the Child ImageView will be rotated by
	 */
	private int maxRotation = 60;

	/**
	 * The Centre of the Coverflow
	 */
	private int centerX;

	/**
	 * Base camera Z translation for views within the maximum rotation
	 */
	private int baseZ = -380;

	private boolean autoCenter = true;

	/**
	 * Whether views within the maximum rotation are also shifted vertically
	 */
	private boolean reflectionEnabled = false;

	private float rotationCorrection = 0f;

	public CoverFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initRotationCorrection(context);
		// Needed so that Gallery calls getChildStaticTransformation for every child.
		this.setStaticTransformationsEnabled(true);
	}

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		initRotationCorrection(context);
		this.setStaticTransformationsEnabled(true);
	}

	private int getCenterX() {
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
	}

	private static int getViewCenter(View v) {
		return v.getLeft() + (v.getWidth() / 2);
	}

	private void initRotationCorrection(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		if (metrics.widthPixels <= 480) {
			rotationCorrection = 9f;
		} else {
			rotationCorrection = 7f;
		}
	}

	/**
	 * Apply Transform to a Child Image View
	 * 
	 * @param view
	 *            View to transform
	 * @param t
	 *            Transformation to Apply
	 * @param rotationAngle
	 *            the Y-Axis rotation Angle to apply
	 */
	private void applyTransform(ImageView view, Transformation t, int rotationAngle) {
		camera.save();
		final Matrix matrix = t.getMatrix();
		// Layout params must hold explicit pixel sizes. The pivot is half these values, so
		// WRAP_CONTENT or MATCH_PARENT would give a negative pivot.
		final int imageHeight = view.getLayoutParams().height;
		final int imageWidth = view.getLayoutParams().width;
		final int rotation = Math.abs(rotationAngle);

		// Net depth is 100 + baseZ + 1.5 * rotation: -280 at 0 degrees, -190 at 60.
		camera.translate(0.0f, 0.0f, 100.0f);

		// As the angle of the view gets less, zoom in
		if (rotation <= maxRotation) {
			float zoomAmount = (float) (baseZ + (rotation * 1.5));
			camera.translate(0.0f, 0.0f, zoomAmount);

			// Shift the view vertically depending on its angle
			if (reflectionEnabled) {
				if (rotation < 40) {
					camera.translate(0.0f, 155.0f, 0.0f);
				} else {
					// Continuous with the branch above: 255 - 40*2.5 = 155, falling to 105 at 60
					// degrees.
					camera.translate(0.0f, 255.0f - rotation * 2.5f, 0.0f);
				}
			}
		}
		
		
		
		
		// Left-side angles get an extra tilt of 7 degrees, or 9 on screens up to 480 px wide. For
		// example, -30 becomes -37 on a wide screen.
		if (rotationAngle < 0) {
			if(rotationAngle == -60){// one more degree of correction at the leftmost angle
				rotationAngle = rotationAngle - ((int) rotationCorrection + 1);
			}else{
				rotationAngle = rotationAngle - ((int) rotationCorrection);
			}
		}
		camera.rotateY(rotationAngle);
		camera.getMatrix(matrix);
		// The pre- and post-translation pivot the rotation on the image centre instead of its
		// top-left corner.
		matrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
		matrix.postTranslate((imageWidth / 2), (imageHeight / 2));
		// Pairs with save(), so camera state does not carry over to the next child.
		camera.restore();
	}

	/**
	 * @see android.widget.Gallery#getChildStaticTransformation(android.view.View,
	 *      android.view.animation.Transformation)
	 */
	protected boolean getChildStaticTransformation(View child, Transformation t) {

		// Every child must be an ImageView, or the casts below throw ClassCastException.
		final int childCenter = getViewCenter(child);
		final int childWidth = child.getWidth();
		int rotationAngle = 0;

		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);

		if (childCenter == centerX) {
			applyTransform((ImageView) child, t, 0);
		} else {
			// Example: a child one full width left of centre gets 60 degrees, half a width gets
			// 30. Larger offsets clamp to ±maxRotation.
			rotationAngle = (int) (((float) (centerX - childCenter) / childWidth) * maxRotation);
			if (Math.abs(rotationAngle) > maxRotation) {
				rotationAngle = (rotationAngle < 0) ? -maxRotation : maxRotation;
			}
			applyTransform((ImageView) child, t, rotationAngle);
		}

		return true;
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// centerX stays 0 until the first size change.
		centerX = getCenterX();
		super.onSizeChanged(w, h, oldw, oldh);
	}
}
