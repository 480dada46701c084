package app.matrix;

import com.otaliastudios.opengl.internal.MiscKt;

import kotlin.jvm.internal.Intrinsics;

public final class MatrixUtilsKt {
    /**
     * The length is checked before the matrix is made the identity. The same array instance passed in is
     * returned.
     */
    public static final float[] validateMatrix(float[] matrix) {
        Intrinsics.checkNotNullParameter(matrix, "<this>");
        checkMatrixLength(matrix);
        MiscKt.matrixMakeIdentity(matrix);
        return matrix;
    }

    private static final void checkMatrixLength(float[] matrix) {
        // A 4x4 matrix needs exactly 16 floats. Any other length throws.
        if (matrix.length != 16) {
            throw new RuntimeException("Need a 16 values matrix.");
        }
    }
}
