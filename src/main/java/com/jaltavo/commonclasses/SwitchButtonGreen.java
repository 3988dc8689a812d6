/*
 * Draws and toggles a two-state switch view. A tap goes through performClick to setChecked, which
 * stores the state, asks for a redraw and tells the listener. onDraw then paints the track colour
 * and the thumb position from that one checked flag. The size defaults to 48 by 28 dp unless the
 * parent's measure spec decides otherwise.
 */
package com.jaltavo.commonclasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track, green when on and grey when off, with a white thumb at the
 * right when on and at the left when off. A tap toggles it. The listener hears only real changes,
 * from a tap or from setChecked.
 */
public class SwitchButtonGreen extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButtonGreen view, boolean isChecked);
    }

    private static final int COLOR_ON = 0xFF4CAF50;
    private static final int COLOR_OFF = 0xFFBDBDBD;
    private static final int COLOR_THUMB = 0xFFFFFFFF;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButtonGreen(Context context) {
        this(context, null);
    }

    public SwitchButtonGreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setColor(COLOR_THUMB);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
        // The listener is called after the new state is stored, so isChecked() inside the callback
        // already returns the new value.
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means a plain OnClickListener set on this view also
        // sees the new state.
        setChecked(!checked);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the dp default only where the spec allows it. At density 2 the default
        // width is 96 px: an AT_MOST spec of 80 px gives 80, and an EXACTLY spec gives its own
        // size.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) return;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        // Half the height as the corner radius turns both track ends into full semicircles, and
        // the thumb centre sits one radius in from either end.
        float radius = height / 2f;
        trackPaint.setColor(checked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, trackPaint);
        // The thumb is 2 dp smaller than the track's half height, which leaves a rim of track
        // colour around it; Math.max keeps its radius at least 1 px on a very small view.
        float thumbRadius = radius - 2 * getResources().getDisplayMetrics().density;
        float cx = checked ? track.right - radius : track.left + radius;
        canvas.drawCircle(cx, track.centerY(), Math.max(thumbRadius, 1f), thumbPaint);
    }
}
