import java.awt.geom.Point2D;

/*
 * Klasa definiująca punkt kontrolny wektora
 */

public class ControlPoint extends Point2D.Float
{
    /**
     * Coordinates are stored as floats in the inherited Point2D.Float fields x and y.
     */
    public ControlPoint(float x,float y)
    {
        this.x=x;
        this.y=y;
    }
}
