/*
 * Implements a 3x3 matrix of doubles stored row-major in a nine-element array, so entry (row, col)
 * sits at index row * 3 + col. The static helpers multiply, add and transformVector write into a
 * result object supplied by the caller. The instance methods either change this matrix in place or
 * copy it into another one. multiply, add, invertInto, transformVector and transposeInto read
 * their inputs before overwriting them, so the result may be one of the inputs. Apart from
 * toString, no method allocates.
 */
package unnamed;

public final class Matrix3 {
    // Row-major 3x3 elements.
    public double[] values = new double[9];

    /**
     * Computes result = a * b: entry (i, j) is row i of a dotted with column j of b. All eighteen
     * inputs are copied into locals before setValues writes, so result may be the same object as a
     * or b. Example: if row 0 of a is (1, 2, 3) and b is the identity, then m00 = 1, m01 = 2 and
     * m02 = 3.
     */
    public static void multiply(Matrix3 a, Matrix3 b, Matrix3 result) {
        double a0 = a.values[0], a1 = a.values[1], a2 = a.values[2];
        double b0 = b.values[0], b1 = b.values[1], b2 = b.values[2];

        double a3 = a.values[3], a4 = a.values[4], a5 = a.values[5];
        double b3 = b.values[3], b4 = b.values[4], b5 = b.values[5];

        double a6 = a.values[6], a7 = a.values[7], a8 = a.values[8];
        double b6 = b.values[6], b7 = b.values[7], b8 = b.values[8];

        double m00 = a0 * b0 + a1 * b3 + a2 * b6;
        double m01 = a0 * b1 + a1 * b4 + a2 * b7;
        double m02 = a0 * b2 + a1 * b5 + a2 * b8;
        double m10 = a3 * b0 + a4 * b3 + a5 * b6;
        double m11 = a3 * b1 + a4 * b4 + a5 * b7;
        double m12 = a3 * b2 + a4 * b5 + a5 * b8;
        double m20 = a6 * b0 + a7 * b3 + a8 * b6;
        double m21 = a6 * b1 + a7 * b4 + a8 * b7;
        double m22 = a6 * b2 + a7 * b5 + a8 * b8;
        result.setValues(m00, m01, m02, m10, m11, m12, m20, m21, m22);
    }

    /**
     * Expands along the first row: each top entry is multiplied by the 2x2 minor left after
     * deleting its row and column, with signs +, -, +. For diag(2, 4, 5) this gives 2 * (4 * 5 -
     * 0) - 0 + 0 = 40.
     */
    private double determinant() {
        return (get(0, 0) * (get(1, 1) * get(2, 2) - get(2, 1) * get(1, 2))) -
                (get(0, 1) * (get(1, 0) * get(2, 2) - get(1, 2) * get(2, 0))) +
                (get(0, 2) * (get(1, 0) * get(2, 1) - get(1, 1) * get(2, 0)));
    }

    /**
     * Stores nine entries in row-major order. Both callers, multiply and invertInto, compute every
     * argument from their inputs before this runs.
     */
    private void setValues(double m00, double m01, double m02, double m10, double m11, double m12, double m20, double m21, double m22) {
        this.values[0] = m00;
        this.values[1] = m01;
        this.values[2] = m02;
        this.values[3] = m10;
        this.values[4] = m11;
        this.values[5] = m12;
        this.values[6] = m20;
        this.values[7] = m21;
        this.values[8] = m22;
    }

    /**
     * Adds element by element; each index is read and then written once, so result may be a or b.
     */
    public static void add(Matrix3 a, Matrix3 b, Matrix3 result) {
        result.values[0] = a.values[0] + b.values[0];
        result.values[1] = a.values[1] + b.values[1];
        result.values[2] = a.values[2] + b.values[2];
        result.values[3] = a.values[3] + b.values[3];
        result.values[4] = a.values[4] + b.values[4];
        result.values[5] = a.values[5] + b.values[5];
        result.values[6] = a.values[6] + b.values[6];
        result.values[7] = a.values[7] + b.values[7];
        result.values[8] = a.values[8] + b.values[8];
    }

    /**
     * Multiplies m by v treated as a column vector. The three sums are held in locals before out
     * is written, so out may be the same object as v.
     */
    public static void transformVector(Matrix3 m, Vec3 v, Vec3 out) {
        double x = m.values[0] * v.x + m.values[1] * v.y + m.values[2] * v.z;
        double y = m.values[3] * v.x + m.values[4] * v.y + m.values[5] * v.z;
        double z = m.values[6] * v.x + m.values[7] * v.y + m.values[8] * v.z;
        out.x = x;
        out.y = y;
        out.z = z;
    }

    /**
     * Swaps the three pairs mirrored across the diagonal (indices 1 and 3, 2 and 6, 5 and 7) in
     * place; the diagonal entries stay where they are.
     */
    public final void transpose() {
        double m01 = this.values[1];
        this.values[1] = this.values[3];
        this.values[3] = m01;

        double m02 = this.values[2];
        this.values[2] = this.values[6];
        this.values[6] = m02;

        double m12 = this.values[5];
        this.values[5] = this.values[7];
        this.values[7] = m12;
    }

    /**
     * Subtracts other from this matrix element by element, leaving other unchanged.
     */
    public final void subtract(Matrix3 other) {
        for (int i = 0; i < 9; i++) {
            this.values[i] -= other.values[i];
        }
    }

    public final void setIdentity() {
        this.values[0] = 1.0d;
        this.values[1] = 0.0d;
        this.values[2] = 0.0d;
        this.values[3] = 0.0d;
        this.values[4] = 1.0d;
        this.values[5] = 0.0d;
        this.values[6] = 0.0d;
        this.values[7] = 0.0d;
        this.values[8] = 1.0d;
    }

    /**
     * scale(0) differs from setZero: NaN or infinite entries become NaN instead of 0.
     */
    public final void scale(double factor) {
        for (int i = 0; i < 9; i++) {
            this.values[i] *= factor;
        }
    }

    /**
     * The in-place counterpart of add: the sum is kept in this matrix rather than in a separate
     * result.
     */
    public final void accumulate(Matrix3 other) {
        for (int i = 0; i < 9; i++) {
            this.values[i] += other.values[i];
        }
    }

    /**
     * Builds the inverse as the adjugate (transposed cofactors) times 1 / determinant. It returns
     * false and leaves result untouched only when the determinant is exactly zero; a nearly
     * singular matrix still inverts, with very large entries. Java evaluates all nine arguments
     * before setValues runs, so result may be this matrix. Example: diag(2, 4, 5) has determinant
     * 40, and its first entry is (4 * 5 - 0) / 40 = 0.5, giving diag(0.5, 0.25, 0.2).
     */
    public final boolean invertInto(Matrix3 result) {
        double d = determinant();
        if (d == 0.0d) {
            return false;
        } else {
            // det holds the reciprocal, so each cofactor below is multiplied by it rather than
            // divided.
            double det = 1.0d / d;
            result.setValues(
                    ((this.values[4] * this.values[8]) - (this.values[7] * this.values[5])) * det,
                    -((this.values[1] * this.values[8]) - (this.values[2] * this.values[7])) * det,
                    ((this.values[1] * this.values[5]) - (this.values[2] * this.values[4])) * det,
                    -((this.values[3] * this.values[8]) - (this.values[5] * this.values[6])) * det,
                    ((this.values[0] * this.values[8]) - (this.values[2] * this.values[6])) * det,
                    -((this.values[0] * this.values[5]) - (this.values[3] * this.values[2])) * det,
                    ((this.values[3] * this.values[7]) - (this.values[6] * this.values[4])) * det,
                    -((this.values[0] * this.values[7]) - (this.values[6] * this.values[1])) * det,
                    ((this.values[0] * this.values[4]) - (this.values[3] * this.values[1])) * det
            );
            return true;
        }
    }

    /**
     * The three upper entries are saved first because result may be this matrix. Otherwise writing
     * index 1 from index 3 would lose the old value that index 3 needs.
     */
    public final void transposeInto(Matrix3 result) {
        double m01 = this.values[1];
        double m02 = this.values[2];
        double m12 = this.values[5];

        result.values[0] = this.values[0];
        result.values[1] = this.values[3];
        result.values[2] = this.values[6];
        result.values[3] = m01;
        result.values[4] = this.values[4];
        result.values[5] = this.values[7];
        result.values[6] = m02;
        result.values[7] = m12;
        result.values[8] = this.values[8];
    }

    /**
     * There is no check on each argument separately: get(0, 3) reads index 3, which is entry (1,
     * 0). Only a combined index outside 0 to 8 throws ArrayIndexOutOfBoundsException.
     */
    public final double get(int row, int col) {
        return this.values[row * 3 + col];
    }

    public final void setZero() {
        this.values[0] = 0.0d;
        this.values[1] = 0.0d;
        this.values[2] = 0.0d;
        this.values[3] = 0.0d;
        this.values[4] = 0.0d;
        this.values[5] = 0.0d;
        this.values[6] = 0.0d;
        this.values[7] = 0.0d;
        this.values[8] = 0.0d;
    }

    /**
     * Changes only the three diagonal entries. Calling setZero and then setDiagonal(1) gives the
     * same matrix as setIdentity.
     */
    public final void setDiagonal(double value) {
        this.values[0] = value;
        this.values[4] = value;
        this.values[8] = value;
    }

    /**
     * Uses the same unchecked index as get, so set(0, 3, v) writes entry (1, 0).
     */
    public final void set(int row, int col, double value) {
        this.values[row * 3 + col] = value;
    }

    /**
     * Column col occupies indices col, col + 3 and col + 6; for col = 2 these are 2, 5 and 8. With
     * col = 3 the x and y writes land at indices 3 and 6, and the z write at index 9 then throws.
     */
    public final void setColumn(int col, Vec3 vector) {
        this.values[col] = vector.x;
        this.values[col + 3] = vector.y;
        this.values[col + 6] = vector.z;
    }

    /**
     * Copies the nine entries element by element, so the two matrices keep separate arrays and
     * later changes to one do not affect the other.
     */
    public final void copyFrom(Matrix3 other) {
        this.values[0] = other.values[0];
        this.values[1] = other.values[1];
        this.values[2] = other.values[2];
        this.values[3] = other.values[3];
        this.values[4] = other.values[4];
        this.values[5] = other.values[5];
        this.values[6] = other.values[6];
        this.values[7] = other.values[7];
        this.values[8] = other.values[8];
    }

    /**
     * Lists the nine entries in row-major order, separated by commas; for example, the identity
     * prints as { 1.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 1.0 }.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{ ");
        for (int i = 0; i < 9; i++) {
            sb.append(Double.toString(this.values[i]));
            if (i < 8) {
                sb.append(", ");
            }
        }
        sb.append(" }");
        return sb.toString();
    }
}
