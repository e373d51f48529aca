// Stand-in for cn.bingoogolapple.qrcode.core.ScanBoxView (BGAQRCode library, not served by the registry): the
// square scan box drawn over the camera picture, with coloured corners and a scan line.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ScanBoxView extends View {
    private final Paint corner = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showRect = true;

    public ScanBoxView(Context context) {
        super(context);
        corner.setColor(Color.WHITE);
        line.setColor(Color.WHITE);
        frame.setColor(0x80ffffff);
        frame.setStyle(Paint.Style.STROKE);
    }

    public void setCornerColor(int color) {
        corner.setColor(color);
        invalidate();
    }

    public void setScanLineColor(int color) {
        line.setColor(color);
        invalidate();
    }

    void setShowRect(boolean show) {
        showRect = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!showRect) {
            return;
        }
        float size = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        float len = size / 10;
        float thick = getResources().getDisplayMetrics().density * 3;
        canvas.drawRect(left, top, left + size, top + size, frame);
        canvas.drawRect(left, top, left + len, top + thick, corner);
        canvas.drawRect(left, top, left + thick, top + len, corner);
        canvas.drawRect(left + size - len, top, left + size, top + thick, corner);
        canvas.drawRect(left + size - thick, top, left + size, top + len, corner);
        canvas.drawRect(left, top + size - thick, left + len, top + size, corner);
        canvas.drawRect(left, top + size - len, left + thick, top + size, corner);
        canvas.drawRect(left + size - len, top + size - thick, left + size, top + size, corner);
        canvas.drawRect(left + size - thick, top + size - len, left + size, top + size, corner);
        // The scan line is drawn in one fixed place across the box's middle and does not move in
        // this stub, unlike the library's ScanBoxView, which animates it.
        canvas.drawRect(left + thick, top + size / 2, left + size - thick, top + size / 2 + thick / 2, line);
    }
}
