// Stand-in for MPAndroidChart 2.x (plain: keeps values, draws nothing); written from its callers.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendPosition { RIGHT_OF_CHART }

    public enum LegendForm { CIRCLE, LINE }

    private boolean enabled = true;
    private LegendPosition position;
    private LegendForm form;
    private float formSize = 8f;
    private float textSize = 10f;
    private float xEntrySpace = 6f;
    private int[] customColors;
    private String[] customLabels;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPosition(LegendPosition pos) {
        position = pos;
    }

    /** The position given, null while none was given. */
    public LegendPosition getPosition() {
        return position;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    /** The form given, null while none was given. */
    public LegendForm getForm() {
        return form;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    /** Fixed legend entries: colors[i] is shown with labels[i]. */
    public void setCustom(int[] colors, String[] labels) {
        customColors = colors.clone();
        customLabels = labels.clone();
    }

    /** The colours given to setCustom, null while none were given. */
    public int[] getCustomColors() {
        return customColors == null ? null : customColors.clone();
    }

    /** The labels given to setCustom, null while none were given. */
    public String[] getCustomLabels() {
        return customLabels == null ? null : customLabels.clone();
    }
}
