// Stand-in for the AigeStudio WheelPicker widget of this name: a small working wheel that draws its
// items as text rows around the selected one; a vertical drag scrolls by whole rows and a tap above
// or below the centre moves one row; either way the newly centred item is reported to the listener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class WheelPicker extends View {
    /**
     * Fixed at five rows here, whereas the library lets the visible item count be set in code or
     * by an XML attribute.
     */
    private static final int VISIBLE_ROWS = 5;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int rowHeight;
    private List<?> data = Collections.emptyList();
    private int selectedPosition;
    private OnItemSelectedListener listener;
    private float downY;
    private int dragRows;
    private boolean dragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * Only the base View reads attrs here; the library also reads its own wheel attributes, such
     * as item text size and colours.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rowHeight = (int) (36 * density);
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> data) {
        // A null list becomes an empty one here, whereas the library throws on null data.
        this.data = data == null ? Collections.<Object>emptyList() : data;
        selectedPosition = Math.max(0, Math.min(selectedPosition, this.data.size() - 1));
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (paint.getTextSize() * 5), widthMeasureSpec),
                resolveSize(rowHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int shown = Math.max(0, Math.min(selectedPosition - dragRows, data.size() - 1));
        float centreY = getHeight() / 2f;
        float x = getWidth() / 2f;
        for (int row = -VISIBLE_ROWS / 2; row <= VISIBLE_ROWS / 2; row++) {
            int index = shown + row;
            if (index < 0 || index >= data.size()) continue;
            boolean selected = row == 0;
            paint.setColor(selected ? Color.BLACK : Color.GRAY);
            paint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            paint.setAlpha(selected ? 255 : 255 - 70 * Math.abs(row));
            float baseline = centreY + row * rowHeight - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(String.valueOf(data.get(index)), x, baseline, paint);
        }
        if (!data.isEmpty()) {
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(0, centreY - rowHeight / 2f, getWidth(), centreY - rowHeight / 2f, paint);
            canvas.drawLine(0, centreY + rowHeight / 2f, getWidth(), centreY + rowHeight / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragRows = 0;
                dragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag snaps to whole rows with no fling here; the library scrolls smoothly with
                // a scroller and flings on release.
                dragRows = Math.round((event.getY() - downY) / rowHeight);
                dragging = dragging || dragRows != 0;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int moveRows = dragRows;
                if (!dragging) {
                    // A tap: one row towards the tapped side of the centre row.
                    float offset = event.getY() - getHeight() / 2f;
                    moveRows = offset < -rowHeight / 2f ? 1 : offset > rowHeight / 2f ? -1 : 0;
                }
                dragRows = 0;
                select(selectedPosition - moveRows);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragRows = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void select(int position) {
        invalidate();
        if (data.isEmpty()) return;
        int target = Math.max(0, Math.min(position, data.size() - 1));
        if (target == selectedPosition) return;
        selectedPosition = target;
        if (listener != null) listener.onItemSelected(this, data.get(target), target);
    }
}
