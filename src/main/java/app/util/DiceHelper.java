/*
 * Small static helpers that read and write TextView text as integers or strings, set an
 * ImageView's drawable from a resource id, build strings with StringBuilder and read a list
 * element as an int. None of them keeps state. The int readers parse the text directly, so empty
 * or non-numeric text throws NumberFormatException.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/** The small static helpers that the draw, dialog and premium code shares. */
public class DiceHelper {
    public static void setIcon(Context context, int drawableRes, ImageView imageView) {
        imageView.setImageDrawable(context.getResources().getDrawable(drawableRes));
    }

    public static int readInt(TextView textView) {
        return Integer.parseInt(textView.getText().toString());
    }

    public static boolean textEquals(TextView textView, String text) {
        return textView.getText().toString().equals(text);
    }

    /**
     * This appends to the caller's own builder, so the prefix keeps the value afterwards: calling
     * it with 4 and then 7 on a builder holding "R: " shows "R: 47".
     */
    public static void appendAndShow(int value, StringBuilder prefix, TextView textView) {
        textView.setText(prefix.append(value).toString());
    }

    public static int pickAt(ArrayList list, int index) {
        return Integer.parseInt(list.get(index).toString());
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder withSeparator(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }

    public static String joinParts(StringBuilder builder, String... parts) {
        for (String part : parts) builder.append(part);
        return builder.toString();
    }

    /** Shows value in the previous grid cell and returns the cell at nextIndex. */
    public static View layoutCell(int value, TextView previous, GridLayout grid, int nextIndex) {
        // The value is written before the next cell is fetched. An index past the grid's children
        // gives null rather than an exception.
        previous.setText(Integer.toString(value));
        return grid.getChildAt(nextIndex);
    }
}
