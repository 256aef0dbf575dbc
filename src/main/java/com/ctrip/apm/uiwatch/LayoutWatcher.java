package com.ctrip.apm.uiwatch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The layout side of the watch: the first layout of web and React Native pages, the dump of the
 * view tree sent with a timeout, and the pixel check of a screenshot.
 */
public class LayoutWatcher {
    private static final int MAX_DUMP_DEPTH = 30;
    /** Two colours closer than this in every channel count as the same. */
    private static final int COLOR_TOLERANCE = 10;

    /**
     * The page's first layout: it counts as the page's first draw.
     */
    public void watch(Activity activity) {
        if (activity == null) {
            return;
        }
        UIWatchCore.getInstance().markDrawTime(activity.hashCode());
    }

    /**
     * One line per view, indented by depth: class, id, visibility, bounds and, for text views,
     * the text.
     */
    public static String dumpViewTree(View root) {
        StringBuilder builder = new StringBuilder();
        if (root != null) {
            dump(root, 0, builder);
        }
        return builder.toString();
    }

    private static void dump(View view, int depth, StringBuilder builder) {
        for (int i = 0; i < depth; i++) {
            builder.append("  ");
        }
        builder.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            builder.append(" id=").append(Integer.toHexString(view.getId()));
        }
        builder.append(view.getVisibility() == View.VISIBLE ? " V" : view.getVisibility() == View.INVISIBLE ? " I" : " G");
        builder.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(']')
                .append('[').append(view.getRight()).append(',').append(view.getBottom()).append(']');
        if (view instanceof TextView) {
            builder.append(" text=\"").append(((TextView) view).getText()).append('"');
        }
        builder.append('\n');
        if (view instanceof ViewGroup && depth < MAX_DUMP_DEPTH) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, builder);
            }
        }
    }

    /**
     * Scales the bitmap, without its top and bottom shares (0 to 1 of its height), to a grid of
     * columns x rows colours: grid[row][column].
     */
    public static int[][] scaleBitmapToGrid(Bitmap bitmap, int columns, int rows, float top, float bottom) {
        int height = bitmap.getHeight();
        int startY = (int) (height * top);
        int endY = height - (int) (height * bottom);
        if (endY - startY <= 0) {
            startY = 0;
            endY = height;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, 0, startY, bitmap.getWidth(), endY - startY);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, columns, rows, true);
        int[][] grid = new int[rows][columns];
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                grid[y][x] = scaled.getPixel(x, y);
            }
        }
        if (scaled != cropped) {
            scaled.recycle();
        }
        if (cropped != bitmap) {
            cropped.recycle();
        }
        return grid;
    }

    /**
     * True when the grid shows content: the cells unlike the background (its most common colour)
     * reach thresholdX cells in a row on at least thresholdY rows.
     */
    public static boolean checkGridPixels(int[][] grid, int thresholdX, int thresholdY) {
        int background = mostCommonColor(grid);
        int contentRows = 0;
        for (int[] row : grid) {
            int differing = 0;
            for (int color : row) {
                if (!similar(color, background)) {
                    differing++;
                }
            }
            if (differing >= thresholdX) {
                contentRows++;
                if (contentRows >= thresholdY) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int mostCommonColor(int[][] grid) {
        Map<Integer, Integer> counts = new HashMap<>();
        int best = Color.WHITE;
        int bestCount = 0;
        for (int[] row : grid) {
            for (int color : row) {
                Integer count = counts.get(color);
                int next = count == null ? 1 : count + 1;
                counts.put(color, next);
                if (next > bestCount) {
                    bestCount = next;
                    best = color;
                }
            }
        }
        return best;
    }

    private static boolean similar(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) <= COLOR_TOLERANCE
                && Math.abs(Color.green(a) - Color.green(b)) <= COLOR_TOLERANCE
                && Math.abs(Color.blue(a) - Color.blue(b)) <= COLOR_TOLERANCE;
    }
}
