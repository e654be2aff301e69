package app.display;

import android.content.Context;

import com.lorvonix.tools.util.ObjectUtil;
import viewmodel.LocationViewModel;

/**
 * Bindable holder of display values. Each setter stores a value and raises a change only when the
 * value differs, so setting the same value again triggers no rebinding.
 */
public class DisplayState extends LocationViewModel {

    private int mode;
    /**
     * These boxed fields stay null until set, while the primitive fields start at 0.
     */
    private Float width, height, depth;
    private double scale;

    private int index;

    private Float offsetX, offsetY;
    private double ratio;
    private Float alpha;

    /**
     * Plain longs; nothing here checks that the end time follows the start time.
     */
    private long startTime, endTime;

    public DisplayState(Context context) {
        super(context);
    }

    public int getIndex() {
        return index;
    }

    public Float getHeight() {
        return height;
    }

    public Float getDepth() {
        return depth;
    }

    public double getScale() {
        return scale;
    }

    public int getMode() {
        return mode;
    }

    public Float getWidth() {
        return width;
    }

    public Float getOffsetX() {
        return offsetX;
    }

    public Float getOffsetY() {
        return offsetY;
    }

    public double getRatio() {
        return ratio;
    }

    public Float getAlpha() {
        return alpha;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setIndex(int index) {
        if (this.index != index) {
            this.index = index;
            notifyPropertyChanged(97);
        }
    }

    public void setHeight(Float height) {
        if (!ObjectUtil.equals(height, this.height)) {
            this.height = height;
            notifyPropertyChanged(80);
        }
    }

    public void setDepth(Float depth) {
        if (!ObjectUtil.equals(depth, this.depth)) {
            this.depth = depth;
            notifyPropertyChanged(81);
        }
    }

    public void setScale(double scale) {
        // NaN never equals itself, so setting a NaN scale notifies on every call. The same holds
        // for ratio.
        if (this.scale != scale) {
            this.scale = scale;
            notifyPropertyChanged(82);
        }
    }

    public void setMode(int mode) {
        if (this.mode != mode) {
            this.mode = mode;
            notifyPropertyChanged(14);
        }
    }

    public void setWidth(Float width) {
        if (!ObjectUtil.equals(width, this.width)) {
            this.width = width;
            notifyPropertyChanged(112);
        }
    }

    public void setOffsetX(Float offsetX) {
        if (!ObjectUtil.equals(this.offsetX, offsetX)) {
            this.offsetX = offsetX;
            notifyPropertyChanged(137);
        }
    }

    public void setOffsetY(Float offsetY) {
        if (!ObjectUtil.equals(this.offsetY, offsetY)) {
            this.offsetY = offsetY;
            notifyPropertyChanged(138);
        }
    }

    public void setRatio(double ratio) {
        if (this.ratio != ratio) {
            this.ratio = ratio;
            notifyPropertyChanged(139);
        }
    }

    public void setAlpha(Float alpha) {
        if (!ObjectUtil.equals(this.alpha, alpha)) {
            this.alpha = alpha;
            notifyPropertyChanged(140);
        }
    }

    public void setStartTime(long startTime) {
        if (this.startTime != startTime) {
            this.startTime = startTime;
            notifyPropertyChanged(141);
        }
    }

    public void setEndTime(long endTime) {
        if (this.endTime != endTime) {
            this.endTime = endTime;
            notifyPropertyChanged(143);
        }
    }
}
