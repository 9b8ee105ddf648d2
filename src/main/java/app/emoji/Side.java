package app.emoji;

/**
 * The points on the sides of a rectangle.
 *
 */
public enum Side {


    /**
     * The top side of a rectangle.
     */
    TOP,

    /**
     * The left side of a rectangle.
     */
    LEFT,

    /**
     * The right side of a rectangle.
     */
    RIGHT,

    /**
     * The bottom side of a rectangle.
     */
    BOTTOM,

    /**
     * A side of a rectangle which is randomly determined.
     */
    RANDOM;

}
