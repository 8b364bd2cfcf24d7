// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator):
// a line at the bottom under the current title, following the pager while it is swiped.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0; // as wide as the title
    public static final int MODE_WRAP_CONTENT = 1; // as wide as the title inside its padding
    public static final int MODE_EXACTLY = 2; // setLineWidth wide

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<View> titles = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setColors(Integer... colors) {
        // Only the first colour is used; LinePagerIndicator instead picks a colour per position
        // from the list and blends between them while swiping.
        paint.setColor(colors[0]);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        titles = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0, 0);
    }

    private float width(View title) {
        return mode == MODE_EXACTLY ? lineWidth : title.getWidth() - (mode == MODE_WRAP_CONTENT ? title.getPaddingLeft() + title.getPaddingRight() : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (position >= titles.size()) {
            return;
        }
        View a = titles.get(position);
        View b = titles.get(Math.min(position + 1, titles.size() - 1));
        View row = (View) a.getParent();
        float centre = row.getLeft() + (a.getLeft() + a.getRight()) / 2f
                + ((b.getLeft() + b.getRight()) / 2f - (a.getLeft() + a.getRight()) / 2f) * offset;
        float half = (width(a) + (width(b) - width(a)) * offset) / 2;
        canvas.drawRect(centre - half, getHeight() - lineHeight, centre + half, getHeight(), paint);
    }
}
