/*
 * Callback that receives the line type, the current step number and whether the drawing is
 * finished.
 */
package app.chart.drawline;

/**
 * Told of each step of a line being drawn.
 */
public interface OnDrawLineListener {
    void delegate(DrawLineType drawLineType, int step, boolean done);
}
