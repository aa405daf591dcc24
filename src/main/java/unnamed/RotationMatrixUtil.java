/*
 * Turns an axis-angle rotation vector, whose length is the angle in radians, into a 3×3 rotation
 * matrix. rotationVectorToMatrix derives two scale factors from the squared length.
 * fillRotationMatrix then writes all nine entries from those factors and the unnormalized vector.
 */
package unnamed;

public final class RotationMatrixUtil {
    private static Vec3 vecTempA = new Vec3();
    private static Vec3 vecTempB = new Vec3();
    private static Vec3 vecTempC = new Vec3();
    private static Vec3 vecTempD = new Vec3();
    private static Vec3 vecTempE = new Vec3();
    private static Matrix3 matTempA = new Matrix3();
    private static Matrix3 matTempB = new Matrix3();
    private static Vec3 vecTempF = new Vec3();
    private static Vec3 vecTempG = new Vec3();

    /**
     * Writes R = I + a·[v]× + b·[v]×², with a passed as cosAxisValue and b as
     * oneMinusCosAxisValue. The diagonal uses only b, and each mirrored off-diagonal pair shares
     * its b term and differs only in the sign of the a term.
     */
    private static void fillRotationMatrix(Vec3 axis, double cosAxisValue, double oneMinusCosAxisValue, Matrix3 matrix) {
        double x2 = axis.x * axis.x;
        double y2 = axis.y * axis.y;
        double z2 = axis.z * axis.z;
        matrix.set(0, 0, 1.0 - (y2 + z2) * oneMinusCosAxisValue);
        matrix.set(1, 1, 1.0 - (z2 + x2) * oneMinusCosAxisValue);
        matrix.set(2, 2, 1.0 - (x2 + y2) * oneMinusCosAxisValue);
        double axisZcosAxis = axis.z * cosAxisValue;
        double axisXAxisYOneMinusCos = axis.x * axis.y * oneMinusCosAxisValue;
        matrix.set(0, 1, (axisXAxisYOneMinusCos - axisZcosAxis));
        matrix.set(1, 0, (axisXAxisYOneMinusCos + axisZcosAxis));
        double axisYcosAxis = axis.y * cosAxisValue;
        double axisXAxisZOneMinusCos = axis.x * axis.z * oneMinusCosAxisValue;
        matrix.set(0, 2, (axisXAxisZOneMinusCos + axisYcosAxis));
        matrix.set(2, 0, (axisXAxisZOneMinusCos - axisYcosAxis));
        double axisXCosAxis = axis.x * cosAxisValue;
        double axisYAxisZOneMinusCos = axis.y * axis.z * oneMinusCosAxisValue;
        matrix.set(1, 2, (axisYAxisZOneMinusCos - axisXCosAxis));
        matrix.set(2, 1, (axisYAxisZOneMinusCos + axisXCosAxis));
    }

    // Builds a rotation matrix from an axis-angle vector (Rodrigues' formula),
    // using series approximations for very small angles.
    public static void rotationVectorToMatrix(Vec3 vector, Matrix3 matrix) {
        double vec2 = Vec3.dot(vector, vector);
        double angle = (double) Math.sqrt(vec2);
        double cosAngle;
        double oneMinusCosAngle = 0.5;
        // Below 1e-8, an angle under 1e-4 rad, the factors take their limits, a = 1 − θ²/6 and b =
        // 0.5. The band up to 1e-6 adds a second-order term to each.
        if (vec2 < 1e-08) {
            cosAngle = 1.0 - vec2 * 0.1666666716337204;
        } else if (vec2 < 1e-06) {
            oneMinusCosAngle = 0.5 - 0.0416666679084301 * vec2;
            double sixthOfSquare = vec2 * 0.1666666716337204;
            cosAngle = 1.0 - sixthOfSquare * (1.0 - sixthOfSquare);
        } else {
            // The value stored in cosAngle is sin θ / θ, and oneMinusCosAngle is (1 − cos θ) / θ².
            // For v = (0, 0, π/2) these are about 0.6366 and 0.4053, giving m00 = m11 = 0, m22 =
            // 1, m01 = −1 and m10 = 1, a quarter turn about z.
            double inverseAngle = 1.0 / angle;
            oneMinusCosAngle = inverseAngle * inverseAngle * (1.0 - Math.cos(angle));
            cosAngle = Math.sin(angle) * inverseAngle;
        }
        fillRotationMatrix(vector, cosAngle, oneMinusCosAngle, matrix);
    }

}
