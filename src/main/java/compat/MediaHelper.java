/*
 * Small static helpers for Material shape drawables and MediaFormat codec setup. Shape helpers
 * pick a corner treatment, set a background's elevation, or sum ancestor elevations. Codec helpers
 * write optional integers and numbered codec-specific buffers, and build the three-entry Opus
 * buffer list from a header.
 */
package compat;

import android.graphics.drawable.Drawable;
import android.media.MediaFormat;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;


public class MediaHelper {
    public static CornerTreatment createBackend(int i) {
        // Only 1 selects the cut corner; 0, negatives and every other value get the rounded one.
        if (i != 0 && i == 1) {
            return new CutCornerTreatment();
        }
        return new RoundedCornerTreatment();
    }

    public static EdgeTreatment createEmptyHolder() {
        return new EdgeTreatment();
    }

    /**
     * -1 means "unset", so the key is left out of the format.
     */
    public static void setOptionalInteger(MediaFormat mediaFormat, String str, int i) {
        if (i != -1) {
            mediaFormat.setInteger(str, i);
        }
    }

    /**
     * Keys are csd-0, csd-1 and so on in list order; wrap shares each array without copying.
     */
    public static void setCsdBuffers(MediaFormat mediaFormat, List<byte[]> buffers) {
        for (int i = 0; i < buffers.size(); i++) {
            mediaFormat.setByteBuffer("csd-" + i, ByteBuffer.wrap(buffers.get(i)));
        }
    }

    public static void setDrawableInterpolation(View view, float f) {
        Drawable background = view.getBackground();
        // Backgrounds that are not MaterialShapeDrawable are left alone.
        if (background instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable drawable = (MaterialShapeDrawable) background;
            // The elevation is set only when the value actually changes.
            if (drawable.getElevation() != f) {
                drawable.setElevation(f);
            }
        }
    }

    /**
     * Works only with elevation overlay on; adds the elevation of every View ancestor up to the
     * first non-View parent and updates the drawable only when the sum differs.
     */
    public static void updateParentElevation(View view, MaterialShapeDrawable drawable) {
        if (drawable.isElevationOverlayEnabled()) {
            ViewParent parent = view.getParent();
            float f = 0.0f;
            while (parent instanceof View) {
                f += ((View) parent).getElevation();
                parent = parent.getParent();
            }
            if (drawable.getParentAbsoluteElevation() != f) {
                drawable.setParentAbsoluteElevation(f);
            }
        }
    }

    /**
     * The header needs at least 12 bytes. Bytes 10–11 form a little-endian sample count at 48 kHz,
     * which is turned into nanoseconds: 312 samples gives 312 × 1,000,000,000 / 48,000 =
     * 6,500,000. The third entry is a fixed 80,000,000.
     */
    public static List<byte[]> buildOpusCsd(byte[] bytes) {
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(bytes);
        arrayList.add(longToNativeBytes((((long) (((bytes[11] & 255) << 8) | (bytes[10] & 255))) * 1000000000) / 48000));
        arrayList.add(longToNativeBytes(80000000));
        return arrayList;
    }

    public static void setCodecBuffers(MediaFormat mediaFormat, List<byte[]> list) {
        for (int i = 0; i < list.size(); i++) {
            mediaFormat.setByteBuffer("csd-" + i, ByteBuffer.wrap(list.get(i)));
        }
    }

    /**
     * Same rule as setOptionalInteger: -1 leaves the key unset.
     */
    public static void setIntegerIfNotDefault(MediaFormat mediaFormat, String str, int i) {
        if (i != -1) {
            mediaFormat.setInteger(str, i);
        }
    }

    /**
     * Eight bytes in the platform's native byte order, not big-endian.
     */
    public static byte[] longToNativeBytes(long j) {
        return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(j).array();
    }
}
