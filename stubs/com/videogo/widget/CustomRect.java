// Stand-in for the unserved EZVIZ Open SDK (com.videogo): a rectangle of the video picture (the
// whole picture, or the part shown after a zoom).
package com.videogo.widget;

public class CustomRect {

    private float left;
    private float top;
    private float right;
    private float bottom;

    public void setValue(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
