package unnamed;

/**
 * A 3D vector.
 */
public final class Vec3 {
    public double x;
    public double y;
    public double z;
    
    /**
     * Calculates <code>a</code> cross <code>b</code> and places result into <code>store</code>.
     *
     * @param a first vector
     * @param b second vector
     * @param store result
     */
    public static void cross(Vec3 a, Vec3 b, Vec3 store) {
        store.set(a.y * b.z - (a.z * b.y),
                a.z * b.x - (a.x * b.z),
                a.x * b.y - (a.y * b.x));
    }
    
    private static int maxAbsAxis(Vec3 a) {
        double ax = Math.abs(a.x);
        double ay = Math.abs(a.y);
        double az = Math.abs(a.z);

        if (ax > ay) {
            if (ax > az)
                return 0;
            else
                return 2;
        }
        else {
            if (ay > az)
                return 1;
            else
                return 2;
        }
    }
    
    /**
     * Set a vector to the perpendicular vector of another, as long as the
     * other vector is not zero.
     *
     * @param a the source vector
     * @param store the result vector
     */
    public static void setPerpendicular(Vec3 a, Vec3 store) {
        int axis = maxAbsAxis(a) - 1;
        if (axis < 0) {
            axis = 2;
        }

        store.setZero();
        store.setComponent(axis, 1);

        Vec3.cross(a, store, store);
        store.normalize();
    }
    
    /**
     * <code>subtract</code> calculates the difference between two vectors and
     * stores the result in a result vector.
     *
     * @param v1 the first vector
     * @param v2 the second vector
     * @param result the result vector
     */
    public static void subtract(Vec3 v1, Vec3 v2, Vec3 result) {
        result.set(v1.x - v2.x, v1.y - v2.y, v1.z - v2.z);
    }
    
    /**
     * <code>dot</code> calculates the dot product of two vectors.
     *
     * @param v1 the first vector
     * @param v2 the second vector
     * @return the resulting dot product.
     */
    public static double dot(Vec3 v1, Vec3 v2) {
        return v1.x * v2.x + v1.y * v2.y + v1.z * v2.z;
    }
    
    /**
     * <code>add</code> adds two vectors and stores the sum in a result vector.
     *
     * @param v1 the first vector
     * @param v2 the second vector
     * @param result the result vector
     */
    public static void add(Vec3 v1, Vec3 v2, Vec3 result) {
        result.set(v1.x + v2.x, v1.y + v2.y, v1.z + v2.z);
    }
    
    /**
     * <code>length</code> calculates the magnitude of this vector.
     *
     * @return the length or magnitude of the vector.
     */
    public final double length() {
        return (double) Math.sqrt(x * x + y * y + z * z);
    }
    
    /**
     * <code>set</code> sets the x,y,z values of the vector based on passed
     * parameters.
     *
     * @param x the x value of the vector.
     * @param y the y value of the vector.
     * @param z the z value of the vector.
     */
    public final void set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    /**
     * Sets the component-th component of the vector.
     *
     * @param component 0 corresponds to the x; 1 corresponds to the y; any other value corresponds to the z.
     * @param value the new value of the component
     */
    public final void setComponent(int component, double value) {
        if (component == 0) {
            this.x = value;
        }
        else if (component == 1) {
            this.y = value;
        }
        else {
            this.z = value;
        }
    }
    
    /**
     * <code>normalize</code> normalizes the vector such that its magnitude is
     * at 1, but its direction stays the same. Common normalization formula:
     * <br>
     * v = (x / sqrt(x^2 + y^2 + z^2), y / sqrt(x^2 + y^2 + z^2), z / sqrt(x^2
     * + y^2 + z^2))
     */
    public final void normalize() {
        double length = length();
        if (length != 0) {
            this.scale(1 / length);
        }
    }
    
    /** Sets this vector to (0, 0, 0). */
    public final void setZero() {
        this.x = this.y = this.z = 0;
    }
    
    /**
     * <code>scale</code> multiplies the x,y,z values of the vector by a
     * scalar.
     *
     * @param scalar the value to multiply this vector by.
     */
    public final void scale(double scalar) {
        this.x *= scalar;
        this.y *= scalar;
        this.z *= scalar;
    }

    /**
     * Copies the components of <code>v</code> into this vector.
     */
    public final void copyFrom(Vec3 v) {
        x = v.x;
        y = v.y;
        z = v.z;
    }
    
    /**
     * <code>toString</code> returns the string representation of this vector.
     * The format is:
     * <p/>
     * { x, y, z }
     *
     * @return the string representation of this vector.
     */
    @Override
    public final String toString() {
        return "{ " + Double.toString(x) + ", " + Double.toString(y) + ", " + Double.toString(z) + " }";
    }
}
