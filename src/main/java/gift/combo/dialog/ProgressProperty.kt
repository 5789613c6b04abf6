package gift.combo.dialog

import android.util.Property
import com.pelrotia.moremo.image.widget.CircleProgressView

class ProgressProperty(c: Class<Int>, s: String) :
    Property<CircleProgressView, Int>(c, s) {
    override fun get(obj: CircleProgressView?): Int? {
        // A null view reads as progress 0.
        return obj?.progress ?: 0
    }

    override fun set(obj: CircleProgressView?, value: Int?) {
        // Null views and null values are ignored, not written.
        if (obj != null && value != null) {
            obj.progress = value
        }
    }

}
