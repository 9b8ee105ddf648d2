package app.emoji;

import android.app.Activity;

import java.util.Random;

/**
 * Picks random points on the display edges, in pixels of the activity's current display metrics.
 */
public  class EdgePointPicker {

    public  EdgePointPicker() {
    }


    /**
     * Returns a random point on a given edge of the screen.
     *
     * @param side The side (edge) of the screen to find a point on.
     * @return int[] { x, y } in pixels of the display.
     */
    public int[] edgePoint(Activity activity,Side side) {
        // A null side throws NullPointerException from the switch itself.
        switch (side) {
            case TOP: {
                int width = activity.getResources().getDisplayMetrics().widthPixels;
                // nextInt needs a positive bound. With a width of 1080, x falls in 0..1079.
                int x = new Random().nextInt(width);
                int y = 0;
                return new int[]{x, y};
            }

            case LEFT:{

                int height = activity.getResources().getDisplayMetrics().heightPixels;
                int x = 0;
                int y = new Random().nextInt(height);

                return new int[] { x, y };
            }

            case RIGHT:{

                int width = activity.getResources().getDisplayMetrics().widthPixels;
                int height = activity.getResources().getDisplayMetrics().heightPixels;
                // x is the width itself, one past the last pixel column, so the point sits on the
                // border line.
                int x = width;
                int y = new Random().nextInt(height);
                return new int[] { x, y };
            }

            case BOTTOM:{


                int width = activity.getResources().getDisplayMetrics().widthPixels;
                int height = activity.getResources().getDisplayMetrics().heightPixels;
                int x = new Random().nextInt(width);
                int y = height;
                return new int[] { x, y };

            }


            // RANDOM lands here. Each of the four real sides has equal chance, and the recursion
            // goes only one level deep.
            default:
                // Recurse to pick a random side:
                Side[] sides = new Side[] { Side.LEFT, Side.TOP, Side.BOTTOM, Side.RIGHT };
                Side randSide = sides[new Random().nextInt(sides.length)];
                return edgePoint(activity,randSide);
        }
    }
}
