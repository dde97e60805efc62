// Stand-in for BadgeView (q.rorbin.badgeview): a red round badge with the count, drawn over the
// top right corner of its target (through the target's overlay); a count of 0 hides it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

public class QBadgeView extends Drawable implements Badge {

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private int number;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        this.context = context;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(toPx(TypedValue.COMPLEX_UNIT_SP, 11));
    }

    public Badge bindTarget(View target) {
        this.target = target;
        target.getOverlay().add(this);
        target.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                setBounds(0, 0, r - l, b - t);
            }
        });
        setBounds(0, 0, target.getWidth(), target.getHeight());
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        invalidateSelf();
        if (target != null) {
            target.invalidate();
        }
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        int unit = isDpValue ? TypedValue.COMPLEX_UNIT_DIP : TypedValue.COMPLEX_UNIT_PX;
        this.offsetX = toPx(unit, offsetX);
        this.offsetY = toPx(unit, offsetY);
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        paint.setTextSize(toPx(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size));
        invalidateSelf();
        return this;
    }

    private float toPx(int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    @Override
    public void draw(Canvas canvas) {
        if (number == 0) {
            return;
        }
        String text = String.valueOf(number);
        float height = paint.getTextSize() * 1.4f;
        float width = Math.max(height, paint.measureText(text) + height / 2);
        float right = getBounds().right - offsetX;
        float top = getBounds().top + offsetY;
        paint.setColor(Color.RED);
        canvas.drawRoundRect(new RectF(right - width, top, right, top + height), height / 2, height / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, right - width / 2, top + height / 2 - (paint.ascent() + paint.descent()) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
