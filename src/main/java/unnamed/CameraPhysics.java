/*
 * Tracks a 3D orientation estimate by combining a rate input integrated over time with a measured
 * gravity direction, in the style of an extended Kalman filter. update() rotates poseMatrix by the
 * rate times the step length and grows the covariance held in stiffnessMatrix. step() corrects
 * poseMatrix toward the measured direction using a numerically estimated Jacobian and a
 * measurement noise that updateDamping() adapts. computeTransform() extrapolates the pose by the
 * last rate and packs it as a 4x4 column-major array. The first step() after reset only aligns the
 * pose, and reset(), step() and update() synchronize on the instance while sharing all scratch
 * matrices.
 */
package unnamed;

public class CameraPhysics
{
    private boolean settled;
    /**
     * Set by the first step() after reset; until then step() aligns the pose with the input
     * instead of correcting it.
     */
    private boolean primed;
    private int frameCount;
    /**
     * Timestamp of the previous update(); 0 means none yet, so an update() passed a time of 0
     * makes the next call skip integration too.
     */
    private long lastTimeNanos;
    private float smoothedDt;
    /**
     * Output of buildMatrixArray; computeTransform returns this same array on every call, so a
     * caller must copy it before calling again.
     */
    private double[] matrixBuffer = new double[16];
    /**
     * Current orientation estimate; each rate rotation and each correction is premultiplied onto
     * it.
     */
    private Matrix3 poseMatrix = new Matrix3();
    private Matrix3 velocityMatrix = new Matrix3();
    /**
     * Error covariance of the estimate: 25 on the diagonal after reset, rotated with the pose,
     * grown in update() and shrunk in step().
     */
    private Matrix3 stiffnessMatrix = new Matrix3();
    /**
     * Noise added to the covariance in update() after scaling by dt*dt.
     */
    private Matrix3 dampingMatrix = new Matrix3();
    private Matrix3 massMatrix = new Matrix3();
    /**
     * Measurement noise R added to J P Jᵀ before inversion; updateDamping rewrites it on every
     * step().
     */
    private Matrix3 restMatrix = new Matrix3();
    private Matrix3 correctionMatrix = new Matrix3();
    private Matrix3 jacobianMatrix = new Matrix3();
    private Matrix3 biasMatrix = new Matrix3();
    private Vec3 anchorVector = new Vec3();
    private Vec3 inputVector = new Vec3();
    private Vec3 forceVector = new Vec3();
    private Vec3 scaledVector = new Vec3();
    private Vec3 accelVector = new Vec3();
    private Vec3 gravityVector = new Vec3();
    private Vec3 upVector = new Vec3();
    /**
     * Last rate passed to update(), which computeTransform uses to extrapolate.
     */
    private final Vec3 lastInputVector = new Vec3();
    private double lastDistance = 0d;
    private double smoothedDistance = 0d;
    private boolean hasSmoothed = false;
    private boolean warmedUp = true;
    private Matrix3 deltaMatrix = new Matrix3();
    private Matrix3 resultMatrix = new Matrix3();
    private Vec3 tempVector = new Vec3();
    private Matrix3 scratchMatrixA = new Matrix3();
    private Matrix3 scratchMatrixB = new Matrix3();
    private Matrix3 noiseMatrix = new Matrix3();
    private Matrix3 probeMatrix = new Matrix3();
    private Matrix3 tmpPoseMatrix = new Matrix3();
    private Matrix3 impulseMatrix = new Matrix3();
    private Matrix3 solveMatrix = new Matrix3();
    private Matrix3 errorMatrix = new Matrix3();
    private Vec3 deltaVector = new Vec3();
    private Vec3 jitterVector = new Vec3();
    private Vec3 probeVector = new Vec3();
    private Vec3 sampleVector = new Vec3();
    private Vec3 pivotVector = new Vec3();
    private Vec3 offsetVector = new Vec3();
    private Vec3 axisVector = new Vec3();
    private Vec3 normalVector = new Vec3();
    private Matrix3 stateMatrixA = new Matrix3();
    private Matrix3 stateMatrixB = new Matrix3();
    private Matrix3 inertiaMatrix = new Matrix3();
    private Matrix3 frictionMatrix = new Matrix3();
    private Matrix3 torqueMatrix = new Matrix3();
    private Matrix3 targetMatrix = new Matrix3();
    private Matrix3 referenceMatrix = new Matrix3();
    private Matrix3 outputMatrix = new Matrix3();
    private Matrix3 tempMatrix = new Matrix3();
    private Orientation solver = new Orientation();

    public CameraPhysics()
    {
        this.reset();
    }

    /**
     * Carries the covariance through the rotation in velocityMatrix as V P Vᵀ, then resets V to
     * identity so a repeated call leaves P unchanged.
     */
    private void integrateState()
    {
        this.velocityMatrix.transposeInto(this.targetMatrix);
        Matrix3.multiply(this.stiffnessMatrix, this.targetMatrix, this.referenceMatrix);
        Matrix3.multiply(this.velocityMatrix, this.referenceMatrix, this.stiffnessMatrix);
        this.velocityMatrix.setIdentity();
    }

    /**
     * The change in input length is averaged half-and-half with the running value, mapped
     * linearly, capped at 7 and squared. Example: a smoothed change of 0.03 gives
     * 0.03/0.15*6.25+0.75 = 2.0, so 4.0 on the diagonal; no change gives 0.75, so 0.5625; 0.15 or
     * more reaches the cap, giving 49.
     */
    private void updateDamping(double distance)
    {
        double raw = Math.abs(distance - this.lastDistance);
        this.lastDistance = distance;
        this.smoothedDistance = this.smoothedDistance * 0.5 + raw * 0.5;
        double scale = Math.min(7.0, this.smoothedDistance / 0.15 * 6.25 + 0.75);
        this.restMatrix.setDiagonal(scale * scale);
    }

    /**
     * Keeps the running step length that update() falls back on after a long gap. Example: a
     * smoothed 0.010 s and a new 0.020 s give 0.0095+0.0010 = 0.0105 s.
     */
    private void smoothDeltaTime(float dt)
    {
        if (!this.hasSmoothed)
        {
            this.smoothedDt = dt;
            this.frameCount = 1;
            this.hasSmoothed = true;
            return;
        }

        // always EMA: seed on first frame, then smooth
        this.smoothedDt = this.smoothedDt * 0.95f + dt * 0.050000012f;
        if (++this.frameCount > 10)
            this.warmedUp = true;
    }

    // rotation between the gravity direction seen through the given pose and the measured input, as a vector
    private void applyForce(Matrix3 matrix, Vec3 result)
    {
        Matrix3.transformVector(matrix, this.gravityVector, this.forceVector);
        this.solver.buildRotationBetween(this.forceVector, this.inputVector, this.outputMatrix);
        this.solver.matrixToAxisAngle(this.outputMatrix, result);
    }

    /**
     * Index col*4+row puts the rotation in the upper-left of a column-major 4x4, with zero
     * translation, a zero bottom row and 1 in the corner.
     */
    private double[] buildMatrixArray(Matrix3 matrix)
    {
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 3; col++)
                this.matrixBuffer[col * 4 + row] = matrix.get(row, col);

        this.matrixBuffer[11] = 0d;
        this.matrixBuffer[7] = 0d;
        this.matrixBuffer[3] = 0d;
        this.matrixBuffer[14] = 0d;
        this.matrixBuffer[13] = 0d;
        this.matrixBuffer[12] = 0d;
        this.matrixBuffer[15] = 1d;
        return this.matrixBuffer;
    }

    public final boolean isPrimed()
    {
        return this.primed;
    }

    /**
     * smoothedDt, hasSmoothed, warmedUp, lastDistance, smoothedDistance and lastInputVector are
     * left as they were.
     */
    public final synchronized void reset()
    {
        this.lastTimeNanos = 0L;
        this.poseMatrix.setIdentity();
        this.velocityMatrix.setIdentity();
        this.stiffnessMatrix.setZero();
        this.stiffnessMatrix.setDiagonal(25.0);
        this.dampingMatrix.setZero();
        this.dampingMatrix.setDiagonal(1.0);
        this.massMatrix.setZero();
        this.massMatrix.setDiagonal(0.0625);
        this.restMatrix.setZero();
        // 0.5625 is 0.75 squared, the value updateDamping produces when the input length does not
        // change.
        this.restMatrix.setDiagonal(0.5625);
        this.correctionMatrix.setZero();
        this.jacobianMatrix.setZero();
        this.biasMatrix.setZero();
        this.anchorVector.setZero();
        this.inputVector.setZero();
        this.forceVector.setZero();
        this.scaledVector.setZero();
        this.accelVector.setZero();
        this.gravityVector.set(0.0, 0.0, 9.81);
        this.upVector.set(0.0, 1.0, 0.0);
        this.primed = false;
        this.settled = false;
    }

    /**
     * After priming: the residual r is formed, its Jacobian J is estimated, the gain K = P Jᵀ(J P
     * Jᵀ + R)⁻¹ is computed, the rotation K·r is applied to the pose and P becomes (I − K J) P.
     */
    public final synchronized void step(Vec3 vector)
    {
        this.inputVector.copyFrom(vector);
        this.updateDamping(this.inputVector.length());

        if (this.primed)
        {
            // anchorVector is the residual rotation between gravity seen through the current pose
            // and the input.
            this.applyForce(this.poseMatrix, this.anchorVector);
            // Each column is (r(pose) − r(pose rotated by 1e-7 about one axis)) × 1e7, a
            // finite-difference derivative with its sign reversed.
            for (int axis = 0; axis < 3; axis++)
            {
                Vec3 probe = this.probeVector;
                probe.setZero();
                probe.setComponent(axis, 1.0E-7);
                RotationMatrixUtil.rotationVectorToMatrix(probe, this.probeMatrix);
                Matrix3.multiply(this.probeMatrix, this.poseMatrix, this.tmpPoseMatrix);
                this.applyForce(this.tmpPoseMatrix, this.deltaVector);
                Vec3.subtract(this.anchorVector, this.deltaVector, this.jitterVector);
                this.jitterVector.scale(1.0E7);
                this.jacobianMatrix.setColumn(axis, this.jitterVector);
            }

            // Builds K in biasMatrix: P Jᵀ, then J P Jᵀ + R, its inverse, then Jᵀ times that
            // inverse, premultiplied by P.
            this.jacobianMatrix.transposeInto(this.impulseMatrix);
            Matrix3.multiply(this.stiffnessMatrix, this.impulseMatrix, this.solveMatrix);
            Matrix3.multiply(this.jacobianMatrix, this.solveMatrix, this.errorMatrix);
            Matrix3.add(this.errorMatrix, this.restMatrix, this.correctionMatrix);
            this.correctionMatrix.invertInto(this.impulseMatrix);
            this.jacobianMatrix.transposeInto(this.solveMatrix);
            Matrix3.multiply(this.solveMatrix, this.impulseMatrix, this.errorMatrix);
            Matrix3.multiply(this.stiffnessMatrix, this.errorMatrix, this.biasMatrix);
            Matrix3.transformVector(this.biasMatrix, this.anchorVector, this.accelVector);
            // Covariance becomes (I − K J) P.
            Matrix3.multiply(this.biasMatrix, this.jacobianMatrix, this.impulseMatrix);
            this.solveMatrix.setIdentity();
            this.solveMatrix.subtract(this.impulseMatrix);
            Matrix3.multiply(this.solveMatrix, this.stiffnessMatrix, this.impulseMatrix);
            this.stiffnessMatrix.copyFrom(this.impulseMatrix);
            // The correction rotates the pose, and integrateState carries the covariance through
            // the same rotation.
            RotationMatrixUtil.rotationVectorToMatrix(this.accelVector, this.velocityMatrix);
            Matrix3.multiply(this.velocityMatrix, this.poseMatrix, this.poseMatrix);
            this.integrateState();
        }
        else
        {
            // Priming: the pose becomes the rotation taking gravityVector to the first input; the
            // covariance is left untouched.
            this.solver.buildRotationBetween(this.gravityVector, this.inputVector, this.poseMatrix);
            this.primed = true;
        }
    }

    /**
     * The first call after reset only records the time and rate; later calls advance the pose over
     * the elapsed interval.
     */
    public final synchronized void update(Vec3 vector, long timeNanos)
    {
        if (this.lastTimeNanos != 0L)
        {
            long deltaNanos = timeNanos - this.lastTimeNanos;
            float dt = deltaNanos * 1.0E-9f;

            // Example: a 50 ms gap gives dt 0.05, above 0.04, so the fallback step is used and the
            // running average is not fed that value.
            if (dt > 0.04f)
            {
                // unusually long gap: use the smoothed step, or a fixed one
                if (this.warmedUp)
                {
                    dt = this.smoothedDt;
                }
                else
                    dt = 0.01f;
            }
            else
                this.smoothDeltaTime(dt);

            this.scaledVector.copyFrom(vector);
            // The negated rate times dt is turned into a rotation and premultiplied onto the pose.
            this.scaledVector.scale(-dt);
            RotationMatrixUtil.rotationVectorToMatrix(this.scaledVector, this.velocityMatrix);
            this.scratchMatrixB.copyFrom(this.poseMatrix);
            Matrix3.multiply(this.velocityMatrix, this.poseMatrix, this.scratchMatrixB);
            this.poseMatrix.copyFrom(this.scratchMatrixB);
            this.integrateState();
            // Adds the noise times dt²; with the reset noise of 1 and dt = 0.01 each diagonal
            // entry grows by 1e-4.
            this.noiseMatrix.copyFrom(this.dampingMatrix);
            this.noiseMatrix.scale(dt * dt);
            this.stiffnessMatrix.accumulate(this.noiseMatrix);
        }

        this.lastTimeNanos = timeNanos;
        this.lastInputVector.copyFrom(vector);
    }

    /**
     * Predicts the orientation the given time ahead by rotating the pose by −lastInput·t, the same
     * sign used in update(). Example: a last rate of (0,0,2) and t = 0.005 give the rotation
     * vector (0,0,−0.01).
     */
    public final double[] computeTransform(double vector)
    {
        Vec3 temp = this.tempVector;
        temp.copyFrom(this.lastInputVector);
        temp.scale(-vector);
        Matrix3 delta = this.deltaMatrix;
        RotationMatrixUtil.rotationVectorToMatrix(temp, delta);
        Matrix3 result = this.resultMatrix;
        Matrix3.multiply(delta, this.poseMatrix, result);
        return this.buildMatrixArray(result);
    }
}
