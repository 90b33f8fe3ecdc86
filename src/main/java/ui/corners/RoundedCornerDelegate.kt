/*
 * Keeps corner radii and a border paint for a host view, and builds two identical
 * rounded-rectangle paths, a clip path and an outline path, from the view's current size. The XML
 * attributes and the setters update the radii or stroke, rebuild the paths where radii change, and
 * invalidate the view.
 */
package ui.corners

import android.content.Context
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import io.elvizo.a9000.R

/**
 * Класс-делегат, предназначенный для закругления углов у любого View-компонента.
 */
class RoundedCornerDelegate {

	/**
	 * Order is top-left, top-right, bottom-end, bottom-start, as loadAttributes fills it.
	 */
	var radii = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f)

	var clipPath = Path()

	var outlinePath = Path()

	/**
	 * Must be set before updatePaths runs; while null, the paths use a 0×0 rectangle and
	 * invalidation is skipped.
	 */
	var view: View? = null

	private var strokeColor: Int = 0

	private var strokeWidth: Float = 0.0f

	var strokePaint = Paint().apply { style = Paint.Style.STROKE; color = strokeColor }

	fun loadAttributes(context: Context?, attrs: AttributeSet?) {
		if (attrs == null || context == null) {
			return
		}
		// A single rv_cornerRadius value takes priority over the four per-corner attributes.
		context.obtainStyledAttributes(attrs, R.styleable.RoundableView)?.let { typedArray ->
			if (typedArray.hasValue(R.styleable.RoundableView_rv_cornerRadius)) {
				setRadius(typedArray.getDimension(R.styleable.RoundableView_rv_cornerRadius, 0f))
			} else {
				radii =
						floatArrayOf(
								typedArray.getDimension(
										R.styleable.RoundableView_rv_cornerRadiusTopLeft,
										0f
								),
								typedArray.getDimension(
										R.styleable.RoundableView_rv_cornerRadiusTopRight,
										0f
								),
								typedArray.getDimension(
										R.styleable.RoundableView_rv_cornerRadiusBottomEnd,
										0f
								),
								typedArray.getDimension(
										R.styleable.RoundableView_rv_cornerRadiusBottomStart,
										0f
								)
						)
				updatePaths()
				view?.invalidate()
			}

			setStrokeColor(
					typedArray.getColor(
							R.styleable.RoundableView_rv_borderColor, 0
					)
			)
			setStrokeWidth(
					typedArray.getDimension(
							R.styleable.RoundableView_rv_borderWidth, 0.0f
					)
			)
			// Recycled only after every value has been read from the array.
			typedArray.recycle()
		}
	}

	fun setStrokeColor(color: Int) {
		strokeColor = color
		strokePaint.color = color
		view?.invalidate()
	}

	fun setStrokeWidth(width: Float) {
		width.let {
			strokeWidth = it
			// The paint gets twice the stored width; for example, 2f gives a 4f stroke.
			strokePaint.strokeWidth = (it * 2)
			view?.invalidate()
		}
	}

	fun setRadius(radius: Float) {
		radii = floatArrayOf(radius, radius, radius, radius)
		updatePaths()
		view?.invalidate()
	}

	/**
	 * Uses the view's size at call time, so it must run again after the view is resized.
	 */
	fun updatePaths() {
		outlinePath.reset()
		outlinePath.moveTo(0.0f, 0.0f)
		// Each radius is used as both the x and y value, giving circular corners; radius 8 becomes
		// eight 8s.
		outlinePath.addRoundRect(
				RectF(
						0f,
						0f,
						view?.getWidth()?.toFloat() ?: 0f,
						view?.getHeight()?.toFloat() ?: 0f
				),
				floatArrayOf(
						radii[0],
						radii[0],
						radii[1],
						radii[1],
						radii[2],
						radii[2],
						radii[3],
						radii[3]
				),
				Path.Direction.CW
		)
		outlinePath.close()

		clipPath.reset()
		clipPath.moveTo(0f, 0f)
		clipPath.addRoundRect(
				RectF(
						0f,
						0f,
						view?.getWidth()?.toFloat() ?: 0f,
						view?.getHeight()?.toFloat() ?: 0f
				),
				floatArrayOf(
						radii[0],
						radii[0],
						radii[1],
						radii[1],
						radii[2],
						radii[2],
						radii[3],
						radii[3]
				),
				Path.Direction.CW
		)
		clipPath.close()
	}
}
