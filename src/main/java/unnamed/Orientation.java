/*
 * Converts between 3×3 rotation matrices and rotation vectors (an axis scaled by its angle), and
 * builds the rotation that turns one direction onto another. Each instance holds preallocated
 * scratch vectors and matrices that its methods overwrite on every call. Calls on one instance
 * from several threads would therefore overwrite each other's intermediates.
 */
package unnamed;

public final class Orientation {
    private Vec3 tmpVecA = new Vec3();
    private Vec3 tmpVecB = new Vec3();
    private Vec3 tmpVecC = new Vec3();
    private Vec3 tmpVecD = new Vec3();
    private Vec3 tmpVecE = new Vec3();
    private Vec3 tmpVecF = new Vec3();
    private Matrix3 tmpMatA = new Matrix3();
    private Matrix3 tmpMatB = new Matrix3();
    private Vec3 axisVec = new Vec3();

    // Rodrigues' rotation formula with precomputed sin and (1 - cos) coefficients
    private static void buildRotationMatrix(Vec3 vec3, double sinCoeff, double cosCoeff, Matrix3 matrix3) {
        // For a unit axis and cosCoeff = 1 - cos, the diagonal 1 - (y² + z²)·cosCoeff equals cos +
        // x²(1 - cos).
        double x2 = vec3.x * vec3.x;
        double y2 = vec3.y * vec3.y;
        double z2 = vec3.z * vec3.z;
        matrix3.set(0, 0, 1.0 - (y2 + z2) * cosCoeff);
        matrix3.set(1, 1, 1.0 - (z2 + x2) * cosCoeff);
        matrix3.set(2, 2, 1.0 - (x2 + y2) * cosCoeff);
        // Each off-diagonal pair shares a symmetric term and adds or subtracts the skew term, so
        // sinCoeff alone produces the antisymmetric part.
        double skew = vec3.z * sinCoeff;
        double sym = (vec3.x * vec3.y) * cosCoeff;
        matrix3.set(0, 1, sym - skew);
        matrix3.set(1, 0, sym + skew);
        skew = vec3.y * sinCoeff;
        sym = (vec3.x * vec3.z) * cosCoeff;
        matrix3.set(0, 2, sym + skew);
        matrix3.set(2, 0, sym - skew);
        skew = vec3.x * sinCoeff;
        sym = (vec3.y * vec3.z) * cosCoeff;
        matrix3.set(1, 2, sym - skew);
        matrix3.set(2, 1, sym + skew);
    }

    public Orientation() {
    }

    private void axisToMatrix(Vec3 vec3, Matrix3 matrix3) {
        // Needs a nonzero axis, since it divides by the length. Scaling the axis to length π, with
        // sinCoeff 0 and 2/π² as cosCoeff, gives a half-turn: the diagonal becomes 1 - 2(1 - n²)
        // for unit direction n.
        this.axisVec.copyFrom(vec3);
        this.axisVec.scale(3.141592653589793 / this.axisVec.length());
        buildRotationMatrix(this.axisVec, 0.0, 0.20264236728467558, matrix3);
    }

    public final void matrixToAxisAngle(Matrix3 m, Vec3 vec) {
        // s is cos θ, because the trace of a rotation is 1 + 2cos θ, and vec becomes sin θ times
        // the unit axis. Example: a 90° turn about z gives s = 0 and vec = (0, 0, 1); acos(0) then
        // scales vec to (0, 0, π/2).
        double s = 0.5 * (m.get(0, 0) + m.get(1, 1) + m.get(2, 2) - 1.0);
        vec.set((m.get(2, 1) - m.get(1, 2)) / 2.0, (m.get(0, 2) - m.get(2, 0)) / 2.0, (m.get(1, 0) - m.get(0, 1)) / 2.0);
        double c = vec.length();
        double u;
        // Below 45°, asin of the sine is more precise than acos. A zero sine means identity, and
        // vec stays zero.
        if (s > 0.7071067811865476) {
            if (!(c > 0.0)) {
                return;
            }

            u = Math.asin(c);
            vec.scale(u / c);
        } else {
            if (!(s > -0.7071067811865476)) {
                // Near a half-turn the sine vanishes, so the axis is taken from the symmetric part
                // M - cos θ·I. The code uses the row with the largest diagonal and takes its sign
                // from vec.
                u = 3.141592653589793 - Math.asin(c);
                double xx = m.get(0, 0) - s;
                double yy = m.get(1, 1) - s;
                double zz = m.get(2, 2) - s;
                Vec3 finalResult = this.tmpVecF;
                if (xx * xx > yy * yy && xx * xx > zz * zz) {
                    finalResult.set(xx, (m.get(1, 0) + m.get(0, 1)) / 2.0, (m.get(0, 2) + m.get(2, 0)) / 2.0);
                } else if (yy * yy > zz * zz) {
                    finalResult.set((m.get(1, 0) + m.get(0, 1)) / 2.0, yy, (m.get(2, 1) + m.get(1, 2)) / 2.0);
                } else {
                    finalResult.set((m.get(0, 2) + m.get(2, 0)) / 2.0, (m.get(2, 1) + m.get(1, 2)) / 2.0, zz);
                }

                if (Vec3.dot(finalResult, vec) < 0.0) {
                    finalResult.scale(-1.0);
                }

                finalResult.normalize();
                finalResult.scale(u);
                vec.copyFrom(finalResult);
                return;
            }

            // Between 45° and 135°, acos of the cosine is well conditioned.
            u = Math.acos(s);
            vec.scale(u / c);
        }
    }

    public final void buildRotationBetween(Vec3 start, Vec3 end, Matrix3 out) {
        Vec3.cross(start, end, this.tmpVecB);
        // Only an exact zero cross product takes this branch. Same-direction vectors give
        // identity, and opposite vectors give a half-turn about a perpendicular.
        if (this.tmpVecB.length() == 0.0) {
            if (Vec3.dot(start, end) >= 0.0) {
                out.setIdentity();
            } else {
                Vec3.setPerpendicular(start, this.tmpVecE);
                this.axisToMatrix(this.tmpVecE, out);
            }
        } else {
            this.tmpVecC.copyFrom(start);
            this.tmpVecD.copyFrom(end);
            this.tmpVecB.normalize();
            this.tmpVecC.normalize();
            this.tmpVecD.normalize();
            Matrix3 ma = this.tmpMatA;
            ma.setColumn(0, this.tmpVecC);
            ma.setColumn(1, this.tmpVecB);
            Vec3.cross(this.tmpVecB, this.tmpVecC, this.tmpVecA);
            ma.setColumn(2, this.tmpVecA);
            Matrix3 mb = this.tmpMatB;
            mb.setColumn(0, this.tmpVecD);
            mb.setColumn(1, this.tmpVecB);
            Vec3.cross(this.tmpVecB, this.tmpVecD, this.tmpVecA);
            mb.setColumn(2, this.tmpVecA);
            // Transposing the orthonormal start frame inverts it, so out = Mb·Maᵀ carries start
            // onto end and leaves the normal b fixed.
            ma.transpose();
            Matrix3.multiply(mb, ma, out);
        }
    }
}
