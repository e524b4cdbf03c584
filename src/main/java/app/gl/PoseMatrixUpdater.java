package app.gl;

import app.util.TimestampMap;

/**
 * Turns rotation vectors queued by timestamp into rotation matrices and combines
 * them with a yaw reference matrix taken from the first rotation.
 * <p>
 * 将按时间戳排队的旋转向量转换为旋转矩阵，并与第一次旋转得到的偏航基准矩阵相乘。
 */
public final class PoseMatrixUpdater {
  /**
   * Rotation vectors keyed by timestamp.
   * 按时间戳存储的旋转向量。
   */
  public final TimestampMap<float[]> rotationSource = new TimestampMap<>();

  /**
   * Yaw reference matrix, set once from the first rotation.
   * 偏航基准矩阵，仅在第一次取得旋转时设置。
   */
  public final float[] alignedMatrix = new float[16];

  /**
   * Rotation matrix built from the latest rotation vector.
   * 由最新旋转向量构建的旋转矩阵。
   */
  public final float[] rawRotation = new float[16];

  /**
   * Whether the yaw reference matrix has been set.
   * 标记偏航基准矩阵是否已设置。
   */
  public boolean dirty;

  /**
   * Looks up the rotation vector for the given timestamp, builds its rotation matrix and
   * writes the product of the yaw reference matrix and that rotation into
   * {@code alignedRotation}.
   *
   * @return false if no rotation vector is available for the timestamp
   */
  public boolean computeTransform(float[] alignedRotation, long syncTimestamp) {
    // When no rotation is found, alignedRotation is left untouched, so the caller keeps whatever
    // matrix it held before.
    float[] rotationVector = rotationSource.find(syncTimestamp);
    if (rotationVector == null) {
      return false;
    }

    buildRotationMatrix(rawRotation, rotationVector);

    // The yaw reference is taken from the first rotation seen while dirty is false. Later calls
    // reuse it until dirty is cleared.
    if (!dirty) {
      /**
       * 第一次取得旋转时，以其偏航方向作为基准。
       */
      buildYawMatrix(alignedMatrix, rawRotation);
      dirty = true;
    }
    // The reference is applied on the left, after the frame's rotation. alignedRotation must be a
    // different array from alignedMatrix and rawRotation, because multiplyMM must not write into
    // one of its inputs.
    android.opengl.Matrix.multiplyMM(alignedRotation, 0, alignedMatrix, 0, rawRotation, 0);
    return true;
  }

  /**
   * Writes into {@code contraryMat} a rotation about the Y axis derived from elements 8 and 10
   * of {@code rotatMatrix}.
   * <p>
   * 由旋转矩阵第 8、10 个元素求出绕 Y 轴的偏航旋转矩阵，写入 contraryMat。
   */
  public static void buildYawMatrix(float[] contraryMat, float[] rotatMatrix) {
    android.opengl.Matrix.setIdentityM(contraryMat, 0);
    // Example: element 10 = 0.6 and element 8 = 0.8 give a root of 1, so entries 0, 2, 8 and 10
    // become 0.6, 0.8, -0.8 and 0.6. If both elements are 0, every entry becomes NaN.
    float floatSqrt = (float) Math.sqrt(rotatMatrix[10] * rotatMatrix[10] + rotatMatrix[8] * rotatMatrix[8]);
    contraryMat[0] = rotatMatrix[10] / floatSqrt;
    contraryMat[2] = rotatMatrix[8] / floatSqrt;
    contraryMat[8] = -rotatMatrix[8] / floatSqrt;
    contraryMat[10] = rotatMatrix[10] / floatSqrt;
  }

  /**
   * Builds a rotation matrix from an axis-angle vector whose length is the angle in radians,
   * with the Y and Z components negated. A zero vector gives the identity matrix.
   * <p>
   * 由轴角向量（长度为弧度制角度，Y、Z 分量取反）构建旋转矩阵；零向量得到单位矩阵。
   */
  public static void buildRotationMatrix(float[] rotatM, float[] dataRF) {
    float infX = dataRF[0];
    float infY = -dataRF[1];
    float infZ = -dataRF[2];
    // Example: (0, 0, -π/2) becomes (0, 0, π/2), which has length π/2. That is passed as 90
    // degrees about +Z.
    float length = android.opengl.Matrix.length(infX, infY, infZ);

    if (length != 0) {
      // setRotateM takes degrees, so the radian length is converted first.
      android.opengl.Matrix.setRotateM(rotatM, 0, (float) Math.toDegrees(length), infX / length, infY / length,
          infZ / length);
    } else {
      android.opengl.Matrix.setIdentityM(rotatM, 0);
    }
  }
}
