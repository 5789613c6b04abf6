package app.core.framework.view.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Paints thin divider lines along chosen edges of a view, inside its padding-free bounds. Only the
 * bottom edge is drawn until setDrawLine says otherwise.
 */
public class DrawLineHelper {
    private static final int LINE_COLOR = 0xFFEBEBEB;

    private final Paint paint = new Paint();
    private float lineWidth = 1f;
    private boolean left;
    private boolean top;
    private boolean right;
    private boolean bottom = true;

    public void init(Context context, AttributeSet attrs) {
        lineWidth = Math.max(1f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                context.getResources().getDisplayMetrics()));
        paint.setColor(LINE_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setDrawLine(boolean left, boolean top, boolean right, boolean bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void onDrawLine(View view, Canvas canvas) {
        int width = view.getWidth();
        int height = view.getHeight();
        // Scrolled content moves under the lines, so they are placed at the scroll offset.
        float x = view.getScrollX();
        float y = view.getScrollY();
        if (left) {
            canvas.drawRect(x, y, x + lineWidth, y + height, paint);
        }
        if (top) {
            canvas.drawRect(x, y, x + width, y + lineWidth, paint);
        }
        if (right) {
            canvas.drawRect(x + width - lineWidth, y, x + width, y + height, paint);
        }
        if (bottom) {
            canvas.drawRect(x, y + height - lineWidth, x + width, y + height, paint);
        }
    }
}
